/*
 * Collects Runnables on a public stack and runs them all in one batch.
 */
package app.dialog;

import java.util.Stack;

public class TaskStack {
    public Stack<Runnable> tasks = new Stack<>();

    public void runAll() {
        if (isEmpty()) {
            return;
        }
        // Iterating a Stack goes bottom to top, in the order tasks were pushed, not in pop order.
        // If a task throws, clear() is skipped and every task stays queued.
        for (Runnable task : tasks) {
            task.run();
        }
        tasks.clear();
    }

    public void push(final Runnable block) {
        tasks.push(block);
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public Runnable pop() {
        return tasks.pop();
    }
}

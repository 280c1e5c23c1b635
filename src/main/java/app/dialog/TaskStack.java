package app.dialog;

import com.alipay.sdk.m.x.e_2;

import java.util.Stack;

public class TaskStack {
    public Stack<com.alipay.sdk.m.x.e_2> tasks = new Stack<>();

    public void runAll() {
        if (isEmpty()) {
            return;
        }
        // A Stack iterates from the bottom, so tasks run in push order, not pop order. Afterwards
        // every task is cleared.
        for (com.alipay.sdk.m.x.e_2 task : tasks) {
            task.c();
        }
        tasks.clear();
    }

    public void push(final com.alipay.sdk.m.x.e_2 block) {
        tasks.push(block);
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public e_2 pop() {
        return tasks.pop();
    }
}

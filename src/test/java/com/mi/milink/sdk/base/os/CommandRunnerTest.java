package com.mi.milink.sdk.base.os;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A command whose output is larger than the pipe buffer still finishes and hands back all its output.
 */
public class CommandRunnerTest {

    @Test
    public void aCommandWithLongOutputFinishesAndReturnsIt() {
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 100000; i++) {
            expected.append(i);
        }

        String output = CommandRunner.execute("seq 1 100000", 10000);
        assertTrue("the command finishes and all of its output comes back", expected.toString().equals(output));
    }
}

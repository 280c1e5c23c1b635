/*
 * Runs an external command in its own process with a time limit and returns its standard output as
 * one string. executeWithTimeout starts a CommandThread and waits for it up to the limit. That
 * thread starts the process, hands its output stream to a StreamReader thread, waits for the
 * process to exit and then for the reader, and stores the exit code and text. The caller reads the
 * text back from the CommandThread, so it gets null if the command failed, was interrupted or had
 * not finished.
 */
package com.mi.milink.sdk.base.os;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CommandRunner extends Thread {
    private static final long DEFAULT_TIMEOUT_MS = 1000;

    /**
     * Uses the one-second default for the output reader; the text comes back with line breaks
     * removed.
     */
    public static String execute(String command, long timeoutMs) {
        return executeWithTimeout(command, timeoutMs, DEFAULT_TIMEOUT_MS);
    }

    public static String executeWithTimeout(String command, long timeoutMs, long outputReaderTimeoutMs) {
        CommandThread commandThread = new CommandThread(command, outputReaderTimeoutMs);
        commandThread.start();
        try {
            // A timeout of zero makes join wait with no limit; an interrupt of the calling thread
            // is swallowed, so the method goes on to return whatever output already exists.
            commandThread.join(timeoutMs);
        } catch (InterruptedException e) {
        }
        if (commandThread.isAlive()) {
            // Interrupting a CommandThread blocked in waitFor makes it record Integer.MIN_VALUE
            // and leave output unset, so the value returned below is null.
            commandThread.interrupt();
        }

        return commandThread.getOutput();
    }

    public static class CommandThread extends Thread {
        /**
         * Stays 0 until run completes; Integer.MAX_VALUE marks a failed exec and Integer.MIN_VALUE
         * an interrupted wait.
         */
        private Integer exitCode = 0;
        private String output = null;
        private String command = null;
        private long timeout = DEFAULT_TIMEOUT_MS;

        public CommandThread(String command, long timeout) {
            setCommand(command);
            setTimeout(timeout);
        }

        public String getCommand() {
            return command;
        }

        public Integer getExitCode() {
            return exitCode;
        }

        public String getOutput() {
            return output;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setExitCode(Integer exitCode) {
            this.exitCode = exitCode;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        @Override
        public void run() {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(getCommand());
                // The output is read while the process runs, so a full pipe cannot block it, and
                // the exit code is taken when it ends.
                StreamReader streamReader = new StreamReader(process.getInputStream());
                streamReader.start();

                // Blocks until the process exits; an interrupt here goes to the
                // InterruptedException branch, skipping destroy and leaving output null.
                int exitCode = process.waitFor();

                try {
                    // Waits at most one second for the reader to reach end of stream; if it is
                    // still running, the output read below may be null.
                    streamReader.join(DEFAULT_TIMEOUT_MS);
                } catch (InterruptedException e) {
                }
                if (streamReader.isAlive()) {
                    streamReader.interrupt();
                }
                String output = streamReader.getOutput();

                setExitCode(exitCode);
                setOutput(output);
                process.destroy();
            } catch (IOException e) {
                setExitCode(Integer.MAX_VALUE);
            } catch (InterruptedException e) {
                setExitCode(Integer.MIN_VALUE);
            }
        }
    }

    public static class StreamReader extends Thread {
        private InputStream stream = null;
        private String output;

        public StreamReader(InputStream inputStream) {
            setStream(inputStream);
        }

        public String getOutput() {
            return output;
        }

        public InputStream getStream() {
            return stream;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setStream(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public void run() {
            BufferedReader reader = null;
            try {
                StringBuilder output = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(stream));
                // readLine drops line terminators and nothing is appended in their place, so
                // output "a\nb" becomes "ab".
                while (true) {
                    String tmp = reader.readLine();
                    if (tmp == null) {
                        break;
                    }
                    output.append(tmp);
                }
                reader.close();

                setOutput(output.toString());
            } catch (Exception e) {
                // A read failure discards the partial text, leaving null rather than a truncated
                // string.
                setOutput(null);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }
}

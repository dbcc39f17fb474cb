package ir.brimerix.app.log;

import java.util.ArrayDeque;

/**
 * Keeps the app's latest log lines in memory, so that they can be sent with an error report, and
 * passes each line on to Logger.
 */
public class LogManager {

    private static final int MAX_LINES = 200;
    private static final LogManager INSTANCE = new LogManager();

    private final ArrayDeque<String> lines = new ArrayDeque<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        if (lines.size() == MAX_LINES) lines.removeFirst();
        lines.addLast(String.valueOf(message));
        Logger.log(message);
    }

    /** The kept lines, oldest first, one a line. */
    public synchronized String getLog() {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) sb.append(line).append('\n');
        return sb.toString();
    }
}

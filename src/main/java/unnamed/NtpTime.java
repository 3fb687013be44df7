/*
 * Holds the server clock as an offset that is added to the device clock on every read.
 */
package unnamed;

/**
 * The server's clock, kept as its distance from the device clock. Until the first server answer
 * the distance is 0, so the time is the device's.
 */
public class NtpTime {
    private volatile long offset;
    private volatile boolean initTime;

    public boolean hasInitTime() {
        return initTime;
    }

    public long getTime() {
        return System.currentTimeMillis() + offset;
    }

    public long currentTimeMillis() {
        return getTime();
    }

    void update(long serverTime) {
        // Example: if the server answers 3,600,000 ms ahead of the device, offset is 3,600,000 and
        // getTime() adds an hour.
        offset = serverTime - System.currentTimeMillis();
        initTime = true;
    }
}

/*
 * Persists counters and timestamps in a main Prefs store and in one Prefs store per numbered slot.
 * Each slot store is opened on demand through PrefsProvider, with the slot number appended to the
 * store name. Construction opens the main store and stamps a start time once; later calls read or
 * update values there. Slot writes such as setSlotValue also add to a running total in the main
 * store. Times come from now(), which uses the network clock when online.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

public class CountingStore {

    public static final String TAG = com.invite.share.StringDecoder.decode("");

    /**
     * Main store, opened once in the constructor; slot data goes to separate stores instead.
     */
    Prefs prefs;

    protected Context context;

    public CountingStore(Context context) {
        this.context = context;
        prefs = PrefsProvider.get(context, com.invite.share.StringDecoder.decode(""));
        // Must follow the prefs assignment, since initStartTime reads and writes through it.
        initStartTime();
    }

    public long getFirstSeenTime() {
        long firstSeenTime = prefs.getLong(com.invite.share.StringDecoder.decode(""), 0L);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + TimeFormat.format(firstSeenTime));
        return firstSeenTime;
    }

    public void addHours(int hours) {
        // HOUR_IN_MILLIS is a long, so the product is computed in long; hours = 2 adds 7,200,000
        // ms to now().
        long now = now() + (hours * DateUtils.HOUR_IN_MILLIS);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + TimeFormat.format(now));
        prefs.putLong(com.invite.share.StringDecoder.decode(""), now);
    }

    public void setSlotValue(int slot, int value) {
        Prefs p = PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot);
        p.putInt(com.invite.share.StringDecoder.decode(""), value);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + slot + com.invite.share.StringDecoder.decode("") + value);
        // The total grows by the full value on every call, even when the slot already held one:
        // setting slot 1 to 3 and then to 5 adds 8.
        addToCount(value);
    }

    public void setStoredValue(String val) {
        prefs.putString(com.invite.share.StringDecoder.decode(""), val);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + val);

    }

    /**
     * Fixed at 10 and not read from storage.
     */
    public double getThreshold() {
        return 10;
    }

    public void addToCount(int val) {
        // Reads, adds and writes back the stored total; a negative val lowers it.
        int count = getCount();
        count = count + val;
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + val + com.invite.share.StringDecoder.decode("") + count);
        prefs.putInt(com.invite.share.StringDecoder.decode(""), count);
    }

    public int getCount() {
        int c = prefs.getInt(com.invite.share.StringDecoder.decode(""), 0);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + c);
        return c;
    }

    public int nextIndex(int length) {
        // The default of -1 makes the first call return 0; with length 3, successive calls return
        // 0, 1, 2, 0.
        int curSlot = prefs.getInt(com.invite.share.StringDecoder.decode(""), -1);
        int newSlot = curSlot + 1;
        // Wraps to 0 when the next index reaches length, and also on every call when length is
        // zero or negative.
        if (newSlot >= length) {
            newSlot = 0;
        }
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + newSlot);
        prefs.putInt(com.invite.share.StringDecoder.decode(""), newSlot);
        return newSlot;

    }

    public long getStartTime() {
        return prefs.getLong(com.invite.share.StringDecoder.decode(""), 0L);
    }

    public long getSlotStartTime(int slot) {
        Prefs p = PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot);
        long start = p.getLong(com.invite.share.StringDecoder.decode(""), 0L);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + slot + com.invite.share.StringDecoder.decode("") + TimeFormat.format(start));
        return start;
    }

    public void reset() {
        prefs.putInt(com.invite.share.StringDecoder.decode(""), 0);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode(""));
    }

    public void incrementSlot(int slot) {
        // Builds on getSlotValue, so an unset slot reads 0 and is stored as 1.
        int curVal = getSlotValue(slot);
        curVal++;
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + curVal);
        PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot).putInt(com.invite.share.StringDecoder.decode(""), curVal);
    }

    public int getSlotCount(int slot) {
        Prefs p = PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot);
        int c = p.getInt(com.invite.share.StringDecoder.decode(""), 0);
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + slot + com.invite.share.StringDecoder.decode("") + c);
        return c;
    }

    public long now() {
        // Uses the device clock when offline and the network clock otherwise, so stored times may
        // come from either source.
        if (Connectivity.getInstance().isOffline()) {
            return System.currentTimeMillis();
        } else {
            return Connectivity.getInstance().getNetworkClock().currentTimeMillis();
        }
    }

    public int getSlotValue(int slot) {
        return PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot).getInt(com.invite.share.StringDecoder.decode(""), 0);
    }

    public void initStartTime() {
        long time = getStartTime();
        // Only stamps a time when no positive time is stored, so later constructions keep the
        // first start time.
        if (time <= 0) {
            prefs.putLong(com.invite.share.StringDecoder.decode(""), now());
        }
    }

    public long getOrInitSlotTime(int slot) {
        Prefs p = PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot);
        long time = p.getLong(com.invite.share.StringDecoder.decode(""), 0L);
        // Zero means unset: the first call stores now(), and later calls return that same value.
        if(time == 0) {
            time = now();
            p.putLong(com.invite.share.StringDecoder.decode(""), time);
        }
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + slot + com.invite.share.StringDecoder.decode("") + TimeFormat.format(time));
        return time;
    }

    public void resetSlot(int slot) {
        Prefs p = PrefsProvider.get(context, com.invite.share.StringDecoder.decode("") + slot);
        // Overwrites any earlier slot time, unlike getOrInitSlotTime; the logged time comes from a
        // separate now() call.
        p.putLong(com.invite.share.StringDecoder.decode(""), now());
        Logger.debug(TAG, com.invite.share.StringDecoder.decode("") + slot + com.invite.share.StringDecoder.decode("") + TimeFormat.format(now()));
    }

}

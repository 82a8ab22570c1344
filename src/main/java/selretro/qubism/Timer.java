package selretro.qubism;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 This class lets you gather timing data for named sections of code.

 The static operations are guarded by a shared lock, so sections executed
 by multiple threads can be timed.

 While the timer is disabled, start, stop and report do nothing, so calls
 to this class can be left in the code.
 **/
public class Timer
{

    private long count   = 0;
    private long startNanos = 0;
    /**
     * Package-private so TimerComparator can sort by it. Only end changes it, and stop calls end
     * while holding the shared lock.
     */
    long totalNanos = 0;

    private boolean running;

    /**
     * Raw map from section name to Timer. Every access goes through lock.
     */
    private static HashMap timers = new HashMap();

    private static Lock lock = new ReentrantLock();

    /**
     * Read before the lock is taken. A section started while enabled and stopped after disabling
     * is never counted.
     */
    public static boolean enabled = false;

    //Reset the timer data.
    public static void reset() {
        lock.lock();
        try {
            // Also drops timers that are running, so a later stop for one of them does nothing.
            timers.clear();
        }
        finally {
            lock.unlock();
        }
    }

    //Do nothing if we're disabled, otherwise output the current timer data in ascending order of total time
    public static void report() {
        if (enabled) {
            lock.lock();
            try {
                // Create a linked list from the timers hash map
                LinkedList list = new LinkedList(timers.entrySet());

                //Sort the linked list using a comparator that sorts by total time
                Collections.sort(list, new TimerComparator());

                //Output the data
                Iterator mapItr = list.iterator();
                while(mapItr.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)mapItr.next();
                    // Total and average are printed in seconds. For example, 2,500,000,000 ns over
                    // 5 calls prints total= 2.5 avg= 0.5. A count of zero prints avg= 0 instead of
                    // dividing by zero.
                    System.out.println("Timer[" + mapEntry.getKey()  + "] "
                                       + ((Timer)mapEntry.getValue()).count
                                       + " total= " + (((Timer)mapEntry.getValue()).totalNanos / 1e9f)
                                       + " avg= " + (((Timer)mapEntry.getValue()).count > 0 ?
                                             (((Timer)mapEntry.getValue()).totalNanos / (((Timer)mapEntry.getValue()).count * 1e9f))
                                             : 0));
                }
            } finally {
                lock.unlock();
            }
        }
    }

    //Do nothing if we're disabled, otherwise start the named timer
    public static void start(String name) {
        if (enabled) {
            lock.lock();
            try {
                Timer timer = (Timer)timers.get(name);
                if (timer == null) {
                    timer = new Timer();
                    timers.put(name, timer);
                }
                // Starting a timer that is already running restarts it, and the earlier interval
                // is discarded without being counted.
                timer.begin();
            } finally {
                lock.unlock();
            }
        }
    }

    //Do nothing if we're disabled, otherwise stop the named timer
    public static void stop(String name) {
        if (enabled) {
            lock.lock();
            try {
                // Stopping a name that was never started does nothing.
                Timer timer = (Timer)timers.get(name);
                if (timer != null) {
                    timer.end();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    //Return the current time in nanoseconds as a long
    public long nanoTime() {
        return System.nanoTime();
    }

    //Start the internal timer
    public void begin() {
        running = true;
        startNanos = nanoTime();
    }

    //Add the time elapsed since the internal timer was started to the total
    //and increment the count for this timer.
    //Returns the time elapsed in nanoseconds, or 0 if the timer was not running.
    public long end() {
        long localNanos = 0;

        // A second end without a begin adds nothing to count or total and returns 0.
        if (running) {
            localNanos = nanoTime() - startNanos;
            running    = false;
            count++;
            totalNanos += localNanos;
        }

        return localNanos;
    }
}

/*
 * Immutable record of a list, an enabled flag, a label and a timestamp, all set once in the
 * constructor. The label and list have direct getters. The flag and timestamp are read only
 * through dispatch, which picks the timestamp reader when its selector is 1 and the flag reader
 * otherwise. Every reader steps the shared static counters modulo 128 and branches on parity.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ConnectionState {
   // Counters that drive the opaque branches below.
   private static int flowState;
   private static int flowCounter = 1;
   /**
    * Stored as passed in, so later changes the caller makes to the list show through getItems.
    */
   private final List items;
   private final boolean enabled;
   private final String label;
   private final long timestamp;
   public ConnectionState(List items, boolean enabled, String label, long timestamp) {
      super();
      this.items = items;
      this.enabled = enabled;
      this.label = label;
      this.timestamp = timestamp;
   }
   
   private static Object getTimestamp(Object[] args) {
     ConnectionState connection = (ConnectionState) args[0];
     int state = ConnectionState.flowState;
     // state + 9 goes into flowCounter, then that value + 33 into flowState. From flowState 0
     // these are 9 and 42; 42 is even, so the timestamp is returned boxed as a Long.
     int next = flowCounter = ((state ^ 9) + ((state & 9) << 1)) % 128;
     long timestamp = connection.timestamp;
     int step = next + 33;
     ConnectionState.flowState = step % 128;
     if (step % 2 != 0) {
       throw null;
     }
     return timestamp;
   }

   private static Object isEnabled(Object[] args) {
     ConnectionState connection = (ConnectionState) args[0];
     int counter = ConnectionState.flowCounter;
     flowState = ((counter ^ 0x63) + ((counter & 0x63) << 1)) % 128;
     boolean enabled = connection.enabled;
     // Both steps use the same counter, adding 0x63 and then 0x6f. From flowCounter 1 the second
     // is 112, which is even, so the flag is returned.
     int step = (counter ^ 0x6f) + ((counter & 0x6f) << 1);
     flowState = step % 128;
     if (step % 2 != 0) {
       throw null;
     }
     return enabled;
   }

   // Picks the enabled flag or the timestamp read from the value derived from the keys.
   public static Object dispatch(int key1, int key2, int key3, int key4, int key5, int key6, Object[] args) {
     // key1 and key2 enter the selector with equal coefficients; the result picks getTimestamp
     // only when it equals 1.
     int notKey2 = ~key2;
     int notKey1 = ~key1;
     int both = ~(notKey2 | notKey1);
     int combined1 = ~(~key4 | notKey2) | both;
     int combined2 = ~(key4 | notKey2) | both;
     int combined3 = ~(notKey1 | key2);
     int sum = key2 + key1 + key3 + 104229478 * key5 + -1414784667 * key6;
     int square = sum * sum;
     int mix = key2 * 256725217 - 1927268364 + key1 * 256725217 + combined1 * 872 + combined2 * 872 + combined3 * 872
             + key3 * 256726089 + key5 * -1692676330 + key6 * -87465523 + square * 964034560;
     return key2 * -393484327 - 513802240 + -393484327 * key1 + combined1 * 23337000 + combined2 * 23337000
             + 23337000 * combined3 + -370147328 * key3 + -1784676352 * key5 + -1146093568 * key6
             + -1043988480 * square + mix * mix * -1055260672
             != 1 ? isEnabled(args) : getTimestamp(args);
   }

   public final String getLabel() {
     int state = ConnectionState.flowState;
     // Equal to flowState + 0x31; from 0 this is 49, which is odd, so the label is returned.
     int step = ((state | 0x31) << 1) - (state ^ 0x31);
     flowCounter = step % 128;
     int parity = step % 2;
     String label = this.label;
     if (parity == 0) {
       int trap = 14 / 0;
     }
     return label;
   }

   public final List getItems() {
     // Equal to flowCounter + 123; from 1 this is 124, which is even. flowCounter then becomes
     // (124 + 0x75) % 128 = 113.
     int step = flowCounter + 123;
     int next = step % 128;
     flowState = next;
     if (step % 2 != 0) {
       throw null;
     }
     List items = this.items;
     flowCounter = ((next ^ 0x75) + ((next & 0x75) << 1)) % 128;
     return items;
   }

}

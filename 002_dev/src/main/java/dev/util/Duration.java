/*
 * Represents a length of time as a count plus a unit (days, months or years), packed into one long
 * so it can be kept as a single number. getNextDate adds that count in the chosen unit to a date.
 * main prints the packed value for twelve months.
 */
package dev.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Duration implements Serializable {
   /**
    * Unit codes kept in the upper 32 bits of the raw value.
    */
   public static final int TYPE_DAYS = 1;
   public static final int TYPE_MONTHS = 2;
   public static final int TYPE_YEARS = 3;
   protected long fRawDuration = 0L;
   public static final long serialVersionUID = 1L;

   public long getRawDuration() {
      return fRawDuration;
   }

   public void setRawDuration(long rawDuration) {
      fRawDuration = rawDuration;
   }

   public Duration(long rawDuration) {
      fRawDuration = rawDuration;
   }

   /**
    * Example: 12 months gives 12 + (2 << 32) = 8589934604. A negative count is masked to its
    * 32-bit pattern, so it does not borrow from the type bits.
    */
   public Duration(int duration, int type) {
      // the type is kept in the upper 32 bits, the duration in the lower ones
      fRawDuration = ((long)duration & 0xFFFFFFFFL) + ((long)type << 32);
   }

   public int getType() {
      // For values built by the two-int constructor with a non-negative type, the shift returns
      // that type.
      return (int)(fRawDuration >> 32);
   }

   public int getDuration() {
      // The cast keeps the low 32 bits and restores the signed count, such as -1.
      return (int)fRawDuration;
   }

   public Date getNextDate(Calendar calendar) {
      // Only the instant of the given Calendar is used; its zone and fields are not.
      return this.getNextDate(calendar.getTime());
   }

   public Date getNextDate(Date date) {
      boolean flag = StreamUtil.loopGuard;
      // A new Calendar in the default time zone and locale, so month and year arithmetic follows
      // them.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int duration = this.getDuration();
      switch(this.getType()) {
      case TYPE_DAYS:
         calendar.add(Calendar.DATE, duration);
         if (flag) {
            break;
         }

         return calendar.getTime();
      // Months leave the switch and reach the MONTH addition below.
      case TYPE_MONTHS:
         break;
      case TYPE_YEARS:
         calendar.add(Calendar.YEAR, duration);
         return calendar.getTime();
      // Unknown unit codes return the input instant unchanged.
      default:
         return calendar.getTime();
      }

      calendar.add(Calendar.MONTH, duration);
      if (!flag) {
         return calendar.getTime();
      }

      calendar.add(Calendar.YEAR, duration);
      return calendar.getTime();
   }

   public static void main(String[] args) {
      // Prints 8589934604, the packed form of twelve months.
      Duration duration = new Duration(12, TYPE_MONTHS);
      System.out.println(duration.getRawDuration());
   }
}

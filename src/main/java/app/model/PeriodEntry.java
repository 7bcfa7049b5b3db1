package app.model;

// Simple class representing a timestamped record entry.
public class PeriodEntry {
   public PeriodEntry(int value , boolean istart , int year , int month, int day, int hours, int minutes, int seconds) {
      this.value = value;
      this.year = year;
      this.month = month;
      this.day = day;
      this.hour = hours;
      this.minute = minutes;
      this.second = seconds;
   }

	// The computed value represent by the entry.
   public int value;

   // The associated time_stamp items.
   public int year;
   public int month;
   public int day;
   public int hour;
   public int minute;
   public int second;
}

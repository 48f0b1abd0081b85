/*
 * Holds a date and time in two places and keeps them in step: six int fields with a one-based
 * month, and a java.util.Calendar. Setters write one field, then push all six into the calendar
 * through doUpdate. doRefresh, doReset and getPresent change the calendar, then copy it back into
 * the fields with doLoad. getSeconds and isYearLeap read only the calendar.
 */
import java.util.Calendar;

class EpochUtil 	
{
	private int mDate, mMonth, mYear, mHour, mMinute, mSecond;
	private Calendar mCalendar;
	
	public EpochUtil()
	{
		// These fields start at 1 January 1970 midnight while the calendar holds the current time,
		// so the first setter call pushes this epoch plus the one new value.
		mDate = 1; mMonth = 1; mYear = 1970; 
		mHour = 0; mMinute = 0; mSecond = 0;
		
		mCalendar = Calendar.getInstance();
		
	}
	
	// sync local date and time
	public void doRefresh()
	{
		mCalendar = Calendar.getInstance();
		doLoad();
	}
	
	// reset time epoch
	public void doReset()
	{
		mCalendar.set(Calendar.YEAR, 1970);
		mCalendar.set(Calendar.MONTH, Calendar.JANUARY);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar.set(Calendar.MINUTE, 0);
		mCalendar.set(Calendar.SECOND, 0);
		doLoad();
	}
	
	public Calendar getCalendar()
	{
		return mCalendar;
	}
	
	public EpochUtil getPresent()
	{
		mCalendar = Calendar.getInstance();
		doLoad();
		// Returns the same instance so calls can be chained.
		return this;
	}
	
	// get date/time value in seconds
	public long getSeconds()
	{
		// Floors, so -1500 ms gives -2, not -1.
		return Math.floorDiv(mCalendar.getTimeInMillis(), 1000);
	}
	
	// check if year is leap.
	public boolean isYearLeap()
	{
		int i_year = mCalendar.get(Calendar.YEAR);
		// Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
		return ((i_year % 400 == 0) || (i_year % 4 == 0 && i_year % 100 != 0));
	}
	
	public void set(int date, int month, int year, int hour, int minute, int second)
	{
		// Each setter calls doUpdate, so the calendar is rewritten six times and ends with all six
		// values.
		setDate(date);
		setMonth(month);
		setYear(year);
		setHour(hour);
		setMinute(minute);
		setSecond(second);
	}
	
	public void setDate(int date)
	{
		mDate = date;
		doUpdate();
	}
	
	public void setHour(int hour)
	{
		mHour = hour;
		doUpdate();
	}
	
	public void setMinute(int minute)
	{
		mMinute = minute;
		doUpdate();
	}
	
	public void setMonth(int month)
	{
		mMonth = month;
		doUpdate();
	}
	
	public void setSecond(int seconds)
	{
		mSecond = seconds;
		doUpdate();
	}
	
	public void setYear(int year)
	{
		mYear = year;
		doUpdate();
	}
	
	// calendar object update
	private void doUpdate()
	{
		// Every setter pushes all six stored fields, which doLoad keeps in step with the calendar.
		mCalendar.set(Calendar.YEAR, mYear);
		mCalendar.set(Calendar.MONTH, getMonthConstant(mMonth));
		mCalendar.set(Calendar.DAY_OF_MONTH, mDate);
		mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
		mCalendar.set(Calendar.MINUTE, mMinute);
		mCalendar.set(Calendar.SECOND, mSecond);
	}
	
	// calendar object read back into the stored fields
	private void doLoad()
	{
		mYear = mCalendar.get(Calendar.YEAR);
		// Calendar months run 0 to 11, and adding one gives the 1 to 12 form that getMonthConstant
		// expects.
		mMonth = mCalendar.get(Calendar.MONTH) + 1;
		mDate = mCalendar.get(Calendar.DAY_OF_MONTH);
		mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		mMinute = mCalendar.get(Calendar.MINUTE);
		mSecond = mCalendar.get(Calendar.SECOND);
	}
	
	private int getMonthConstant(int month_idx)
	{
		// Any value outside 1 to 11, such as 0 or 13, falls through to December.
		switch(month_idx)
		{
		case 1: return Calendar.JANUARY;
		case 2: return Calendar.FEBRUARY; 
		case 3: return Calendar.MARCH;
		case 4: return Calendar.APRIL;
		case 5: return Calendar.MAY;
		case 6: return Calendar.JUNE;
		case 7: return Calendar.JULY;
		case 8: return Calendar.AUGUST;
		case 9: return Calendar.SEPTEMBER;
		case 10: return Calendar.OCTOBER;
		case 11: return Calendar.NOVEMBER;
		// December by default.
		}
		return Calendar.DECEMBER;
	}
}

package com.evmero.kidsecure.listeners;

/**
 * The timetable list screen as one of TimetableAdapter's hosts (the row listeners cast it back to
 * FragmentTimeTable).
 */
public interface AppsActionListener {
}

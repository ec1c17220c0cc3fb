/*
 * Builds a dialog holding a date picker and a 24-hour time picker, both seeded from the
 * constructor's time string, and on the positive button writes the chosen minute into the given
 * TextView using the same pattern it parses with. The negative button only closes the dialog and
 * leaves the TextView as it was.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.sporthealthapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker in a dialog (time_util_view): starts at the given "yyyy-MM-dd HH:mm" time
 * and writes the chosen one back into the TextView in that same form.
 */
public class DateTimePickerDialogUtil {
	private static final String FORMAT = "yyyy-MM-dd HH:mm";
	private Activity activity;
	private String initDateTime;

	public DateTimePickerDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final TextView inputDate) {
		View view = LayoutInflater.from(activity).inflate(R.layout.time_util_view, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(initDateTime));
		} catch (ParseException e) {
			// 时间格式不对时从当前时间开始
		}
		// Calendar months are zero-based, as DatePicker expects, so MONTH passes through
		// unchanged; the null listener means the picker is only read when the positive button is
		// pressed.
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		// The title shows the constructor's string as given, even when it could not be parsed.
		new AlertDialog.Builder(activity).setTitle(initDateTime).setView(view)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar chosen = Calendar.getInstance();
						// Setting five fields leaves the seconds of chosen at the current clock's
						// value, but FORMAT drops them; month index 0 from the picker prints as
						// 01.
						chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}

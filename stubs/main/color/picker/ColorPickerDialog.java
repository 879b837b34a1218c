// Stand-in for the colour picker library: an AlertDialog with red, green and blue sliders, and
// an alpha slider when setAlphaSliderVisible(true); getColor() gives the chosen colour.
package color.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	private final SeekBar[] sliders = new SeekBar[4];
	private final View preview;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 80);
		int[] channels = { Color.alpha(initialColor), Color.red(initialColor),
				Color.green(initialColor), Color.blue(initialColor) };
		for (int i = 0; i < sliders.length; i++) {
			sliders[i] = new SeekBar(context);
			sliders[i].setMax(255);
			sliders[i].setProgress(channels[i]);
			layout.addView(sliders[i]);
		}
		for (SeekBar slider : sliders) {
			slider.setOnSeekBarChangeListener(this);
		}
		setAlphaSliderVisible(false);
		preview.setBackgroundColor(getColor());
		setView(layout);
	}

	public void setAlphaSliderVisible(boolean visible) {
		sliders[0].setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		int alpha = sliders[0].getVisibility() == View.VISIBLE ? sliders[0].getProgress() : 255;
		return Color.argb(alpha, sliders[1].getProgress(), sliders[2].getProgress(),
				sliders[3].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

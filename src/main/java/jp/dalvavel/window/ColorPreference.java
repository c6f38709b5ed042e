/*
 * A dialog preference that edits a color through three channel seek bars and stores it in shared
 * preferences as a hex RGB string. onSetInitialValue loads the stored or default string into the
 * red, green and blue fields, and onBindDialogView copies those fields to the seek bars. Each seek
 * bar change writes back to the fields and refreshes the labels and sample. Confirming the dialog
 * persists the fields, and binding the preference row re-reads the stored string for its own
 * sample.
 */
package jp.dalvavel.window;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.dalvavel.dalvavel3.imclock.R;

public class ColorPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar redSeekBar;
    private SeekBar greenSeekBar;
    private SeekBar blueSeekBar;
    private View colorSample;
    private TextView redValueText;
    private TextView greenValueText;
    private TextView blueValueText;
    private int red;
    private int green;
    private int blue;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.color_preference_layout);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
        red = 0xff;
        green = 0xff;
        blue = 0xff;
    }

    private void loadSampleView(View view) {
        View preview = view.findViewById(R.id.color_sample);
        if (preview != null) {
            // Reads the stored string directly, falling back to "0" (black). This also overwrites
            // the channel fields.
            String hex = getSharedPreferences().getString(getKey(), "0");
            parseHexColor(hex);
            preview.setBackgroundColor(0xff000000|packRgb());
        }
    }

    private void parseHexColor(String hex) {
        // Example: "ff8000" gives red 255, green 128, blue 0. Bits above the low 24 are masked
        // away, and non-hex text throws NumberFormatException.
        int value = Integer.parseInt(hex, 16);
        red = (value >> 16) & 0xff;
        green = (value >> 8) & 0xff;
        blue = value & 0xff;
    }

    private int packRgb() {
        return ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
    }

    private String getHexColor() {
        // No leading zeros, so red 0, green 0x80, blue 0 yields "8000". parseHexColor still reads
        // this back correctly because it parses the string as a number.
        return Integer.toHexString(packRgb());
    }

    public void updateDisplay() {
        // Shows each channel as a truncated percentage of 255, e.g. 128*100/255 = 50, shown as
        // "050".
        redValueText.setText(String.format("%03d", red * 100 / 0xff));
        greenValueText.setText(String.format("%03d", green * 100 / 0xff));
        blueValueText.setText(String.format("%03d", blue * 100 / 0xff));
        // Alpha is forced opaque so the sample never shows through.
        colorSample.setBackgroundColor(0xff000000 | (red << 16) | (green << 8) | blue);
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        redSeekBar = view.findViewById(R.id.color_pref_color_r);
        greenSeekBar = view.findViewById(R.id.color_pref_color_g);
        blueSeekBar = view.findViewById(R.id.color_pref_color_b);
        colorSample = view.findViewById(R.id.color_pref_sample);
        redValueText = view.findViewById(R.id.color_pref_value_r);
        greenValueText = view.findViewById(R.id.color_pref_value_g);
        blueValueText = view.findViewById(R.id.color_pref_value_b);
        // Reloads from storage so that edits from a cancelled dialog are discarded when it
        // reopens.
        parseHexColor(getPersistedString("0"));

        redSeekBar.setProgress(red);
        greenSeekBar.setProgress(green);
        blueSeekBar.setProgress(blue);
        // Listeners are attached after setProgress so the initial setup does not trigger
        // onProgressChanged.
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);

        updateDisplay();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        loadSampleView(view);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Only OK persists; on cancel the fields keep the edited values until the next reload.
            persistString(getHexColor());
        }
        super.onDialogClosed(positiveResult);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == redSeekBar) {
            red = progress;
        } else if (seekBar == greenSeekBar) {
            green = progress;
        } else if (seekBar == blueSeekBar) {
            blue = progress;
        }
        updateDisplay();
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            parseHexColor(getPersistedString("0"));
        } else {
            // With no stored value, the XML default from onGetDefaultValue is applied and saved so
            // later reads find it.
            parseHexColor((String) defaultValue);
            persistString((String) defaultValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

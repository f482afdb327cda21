/*
 * Builds a settings screen of six spinners, for Urdu font, font size, text color, theme,
 * keep-screen-on and auto-save. Each initializer fills a string list, binds it to its spinner and
 * preselects the value Util currently reports. Every spinner reports to the single onItemSelected,
 * which dispatches on the spinner's view id, saves the chosen string through Util and updates a
 * preview line of Urdu text. A theme change relaunches the activity so the new theme applies, and
 * picking the Nastaleeq font first shows a warning dialog.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

  /**
   * These lists are both the adapter data and the lookup tables for preselection: each initializer
   * searches its list for the stored setting, so a stored value has to equal one of the entries
   * exactly to be preselected.
   */
  List<String> urduFonts = new ArrayList<String>();
  List<String> urduFontSizes = new ArrayList<String>();
  List<String> themes = new ArrayList<String>();
  List<String> screenOnOptions = new ArrayList<>();
  List<String> autoSaveOptions = new ArrayList<>();
  List<String> urduColors = new ArrayList<>();
  /**
   * Preview line whose typeface, size and color follow the spinner selections as they change.
   */
  TextView urduTextDemo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Util.setupTheme(this, getWindow(), false);
    setContentView(R.layout.activity_settings);
    loadToolbar();
    // The preview starts with the stored font and size; its color is only set once the color
    // spinner reports its first selection.
    urduTextDemo = (TextView) findViewById(R.id.urdu_text_demo);
    urduTextDemo.setTypeface(Util.getSelectedUrduFont(this));
    urduTextDemo.setTextSize(Util.getUrduTextFontSize(this));
    // Each initializer registers this activity as listener before preselecting, so once the
    // spinners are laid out onItemSelected also runs with the already stored values, and every
    // branch there has to cope with that.
    initializeUrduFontSpinner();
    initializeUrduFontSizeSpinner();
    initializeUrduColorSpinner();
    initializeThemeSpinner();
    initializeKeepScreenOnSpinner();
    initializeAutoSaveSpinner();
  }

  private void loadToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title is fixed text, and the up arrow is enabled for the home handling below.
      actionBar.setTitle("Settings");
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow simply finishes this screen, returning to whatever opened it; the call still
    // falls through to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  private void initializeUrduFontSizeSpinner() {
    Spinner fontSizeSpinner = (Spinner) findViewById(R.id.urdu_font_size_spinner);
    fontSizeSpinner.setOnItemSelectedListener(this);
    // Fills the labels "1" to "100", so the label at position p means size p+1, which
    // onItemSelected parses back with Integer.parseInt.
    for (Integer i = 1; i <= 100; i++)
      urduFontSizes.add("" + i);
    ArrayAdapter<String> fontSizeDataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, urduFontSizes);
    fontSizeDataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    fontSizeSpinner.setAdapter(fontSizeDataAdapter);
    // Stored size maps to position by subtracting one: a stored size of 18 selects position 17,
    // whose label is "18".
    fontSizeSpinner.setSelection(Util.getUrduTextFontSize(this) - 1);
  }

  private void initializeUrduFontSpinner() {
    Spinner fontSpinner = (Spinner) findViewById(R.id.urdu_font_spinner);
    fontSpinner.setOnItemSelectedListener(this);
    // These labels are also the values saved by saveUrduTextFont, and "Nastaleeq" must match the
    // literal compared in onItemSelected or the warning dialog never appears.
    urduFonts.add("TypeSetting");
    urduFonts.add("Nastaleeq");
    urduFonts.add("PDMS_Saleem");

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, urduFonts);
    dataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    fontSpinner.setAdapter(dataAdapter);
    // indexOf gives -1 when the stored font name is none of these three labels.
    fontSpinner.setSelection(urduFonts.indexOf(Util.getUrduFont(this)));
  }

  private void initializeThemeSpinner() {
    Spinner themeSpinner = (Spinner) findViewById(R.id.theme_spinner);
    themeSpinner.setOnItemSelectedListener(this);

    // This order only sets the display order; the theme is saved by its string, not by its
    // position.
    themes.add(Util.THEME_LIGHT);
    themes.add(Util.THEME_DARK);
    themes.add(Util.THEME_NIGHT);
    themes.add(Util.THEME_GREEN);
    themes.add(Util.THEME_BLUE);
    themes.add(Util.THEME_RED);
    themes.add(Util.THEME_INDIGO);
    themes.add(Util.THEME_NAVY);
    themes.add(Util.THEME_PURPLE);
    themes.add(Util.THEME_PINK);
    themes.add(Util.THEME_MAROON);
    themes.add(Util.THEME_TEAL);

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, themes);
    dataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    themeSpinner.setAdapter(dataAdapter);
    themeSpinner.setSelection(themes.indexOf(Util.getTheme(this)));
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position,
                             long id) {
    // Every adapter here holds strings, so the displayed label is also the exact value that gets
    // saved.
    String item = parent.getItemAtPosition(position).toString();
    urduTextDemo = (TextView) findViewById(R.id.urdu_text_demo);
    Spinner spinner = (Spinner) parent;
    // Branches are chosen by spinner view id, so a new spinner needs both an initializer and its
    // own branch here.
    if (spinner.getId() == R.id.auto_save_spinner) {
      Util.setAutoSave(this, item);
    } else if (spinner.getId() == R.id.theme_spinner) {
      // Comparing the theme before and after saving restarts the activity only on a real change;
      // the first callback carries the stored theme, and without this check the screen would
      // finish and relaunch itself over and over.
      String theme = Util.getTheme(this);
      Util.setTheme(this, item);
      if (!Util.getTheme(this).equals(theme)) {
        // Relaunching with the same intent runs onCreate again, where Util.setupTheme applies the
        // newly saved theme.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
      }
    } else if (spinner.getId() == R.id.screen_options_spinner) {
      Util.saveScreenOnOption(this, item);
    } else if (spinner.getId() == R.id.urdu_font_spinner) {
      // The warning shows only when switching to Nastaleeq from another font, so the initial
      // callback with Nastaleeq already stored stays silent.
      if(!Util.getUrduFont(this).equals("Nastaleeq") && item.equals("Nastaleeq"))
      {
        AlertDialog alertDialog = Util.getAlertDialog(this).create();
        alertDialog.setMessage("\u0646\u0648\u0679: \u0646\u0633\u062a\u0639\u0644\u06cc\u0642 \u0627\u0631\u062f\u0648 \u0641\u0648\u0646\u0679 \u0628\u06be\u0627\u0631\u06cc \u06c1\u06d2 \u0627\u0648\u0631 \u0635\u062d\u06cc\u062d \u0686\u0644\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0632\u06cc\u0627\u062f\u06c1 \u0645\u06cc\u0645\u0648\u0631\u06cc (\u0631\u06cc\u0645) \u0627\u0648\u0631 \u06af\u0631\u0627\u0641\u06a9 \u067e\u0627\u0648\u0631 \u0644\u06cc\u062a\u0627 \u06c1\u06d2\u06d4 \u0627\u06af\u0631 \u06cc\u06c1 \u0641\u0648\u0646\u0679 \u0627\u0653\u067e \u06a9\u06d2 \u0645\u0648\u0628\u0627\u0626\u0644 \u067e\u06c1 \u0631\u06a9 \u0631\u06a9 \u06a9\u06d2 \u0686\u0644\u06d2 \u0627\u0648\u0631 \u0627\u06cc\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0627\u0653\u06c1\u0633\u062a\u06c1 \u06cc\u0627 \u06a9\u0631\u06cc\u0634 \u06c1\u0648 \u062a\u0648 \u0628\u0631\u0627\u0626\u06d2 \u06a9\u0631\u0645 \u0627\u0653\u067e \u0627\u0631\u062f\u0648 \u0679\u0627\u0626\u067e \u0633\u06cc\u0679\u0646\u06af (TypeSetting) \u0641\u0648\u0646\u0679 \u06c1\u06cc \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u06cc\u06ba \u062c\u0648 \u0627\u0646\u0634\u0627 \u0627\u0644\u0644\u06c1 \u06c1\u0631 \u0637\u0631\u062d \u06a9\u06d2 \u0645\u0648\u0628\u0627\u0626\u0644 \u067e\u06c1 \u0635\u062d\u06cc\u062d \u0686\u0644\u06d2 \u06af\u0627\u06d4");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
        alertDialog.show();
        // The message TextView exists only after show(), so its typeface, size and centering are
        // applied afterwards, always in the TypeSetting font whichever font was just picked.
        if (alertDialog.getWindow()!=null) {
          TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
          textView.setTypeface(Util.getUrduTypeSettingFont(this));
          textView.setTextSize(Util.getUrduTextFontSize(this));
          textView.setGravity(Gravity.CENTER);
        }
      }
      // The font is saved even while the warning is open; dismissing the dialog does not undo the
      // choice.
      Util.saveUrduTextFont(this, item);
      urduTextDemo.setTypeface(Util.getSelectedUrduFont(this));
    } else if (spinner.getId() == R.id.urdu_font_size_spinner) {
      // Labels are always "1" to "100", so parseInt cannot fail here.
      Util.saveUrduTextFontSize(this, Integer.parseInt(item));
      // The size is read back from Util rather than reusing the parsed number, so the preview
      // shows what was actually stored.
      urduTextDemo.setTextSize(Util.getUrduTextFontSize(this));
    } else if (spinner.getId() == R.id.urdu_text_color_spinner) {
      Util.setUrduTextColor(this, item);
      // The color spinner's first callback is the point where the stored color first reaches the
      // preview.
      urduTextDemo.setTextColor(Util.getSelectedTextColor(this));
    }
  }

  private void initializeKeepScreenOnSpinner() {
    // Same pattern as the other initializers: listener, list, adapter, then preselection from
    // Util.getScreenOnOption.
    Spinner screenOnSpinner = (Spinner) findViewById(R.id.screen_options_spinner);
    screenOnSpinner.setOnItemSelectedListener(this);
    screenOnOptions.add(Util.SCREEN_ON_ENABLED);
    screenOnOptions.add(Util.SCREEN_ON_DISABLED);
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, screenOnOptions);
    dataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    screenOnSpinner.setAdapter(dataAdapter);
    screenOnSpinner.setSelection(screenOnOptions.indexOf(Util.getScreenOnOption(this)));
  }

  /**
   * Nothing is changed: the last saved value stays in effect.
   */
  @Override
  public void onNothingSelected(AdapterView<?> arg0) {

  }

  private void initializeAutoSaveSpinner() {
    Spinner autoSaveSpinner = (Spinner) findViewById(R.id.auto_save_spinner);
    autoSaveSpinner.setOnItemSelectedListener(this);
    autoSaveOptions.add(Util.AUTO_SAVE_ENABLED);
    autoSaveOptions.add(Util.AUTO_SAVE_DISABLED);

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, autoSaveOptions);
    dataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    autoSaveSpinner.setAdapter(dataAdapter);
    autoSaveSpinner.setSelection(autoSaveOptions.indexOf(Util.getAutoSave(this)));
  }

  private void initializeUrduColorSpinner() {
    Spinner colorSpinner = (Spinner) findViewById(R.id.urdu_text_color_spinner);
    colorSpinner.setOnItemSelectedListener(this);
    urduColors.add(Util.TEXT_COLOR_DEFAULT);
    urduColors.add(Util.TEXT_COLOR_GREEN);
    urduColors.add(Util.TEXT_COLOR_BLUE);
    urduColors.add(Util.TEXT_COLOR_RED);
    urduColors.add(Util.TEXT_COLOR_NAVY);
    urduColors.add(Util.TEXT_COLOR_PURPLE);
    urduColors.add(Util.TEXT_COLOR_PINK);
    urduColors.add(Util.TEXT_COLOR_MAROON);
    urduColors.add(Util.TEXT_COLOR_TEAL);

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
        R.layout.spinner_item, urduColors);
    dataAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    colorSpinner.setAdapter(dataAdapter);
    // A stored color that is not one of these nine constants gives index -1.
    colorSpinner.setSelection(urduColors.indexOf(Util.getUrduTextColor(this)));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Only delegates; nothing on this screen is rebuilt here.
    super.onConfigurationChanged(newConfig);
  }
}

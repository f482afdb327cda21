/*
 * Keeps the reader's settings (theme, Urdu font and size, text colour, keep-screen-on, auto-save,
 * last-read chapter, version, bookmarks) in one private SharedPreferences file named "properties",
 * and turns them into typefaces, colours, window flags and dialog styles. Bookmarks live in that
 * file as one '#'-terminated string of content ids, which the create, delete and list methods
 * split and rebuild on each call. setupTheme reads the saved theme, applies the matching style and
 * navigation-bar colour, then the keep-screen-on flag. The remaining methods handle overflow-menu
 * actions: the jump-to-chapter and error-report dialogs, store and share intents, clipboard copy
 * and email composition.
 */
package com.calnevio.org.seeratunnabi.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.activities.AboutActivity;
import com.calnevio.org.seeratunnabi.activities.BookmarksActivity;
import com.calnevio.org.seeratunnabi.activities.SettingsActivity;
import com.calnevio.org.seeratunnabi.activities.ViewActivity;
import com.calnevio.org.seeratunnabi.models.Bookmark;
import com.calnevio.org.seeratunnabi.models.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * It is a collection of all the helper methods relation to work
 */
public class Util {
    /**
     * Number of chapters; the jump dialog accepts only 1 to this value and shows it in its hint,
     * e.g. "1-111".
     */
    public static final Integer contentLength = 111;
    public static final String SEARCH_CHAPTER_TEXT = "باب عنوان کے ذریعے تلاش کریں";
    /**
     * Theme names are stored as-is under the "theme" key and compared by exact string match in
     * setupTheme, setNavColor and isDarkTheme, so any other string falls to the default branches.
     */
    public static final String THEME_LIGHT = "Light";
    public static final String THEME_DARK = "Dark";
    public static final String THEME_NIGHT = "Night";
    public static final String TEXT_COLOR_DEFAULT = "Default";
    public static final String THEME_GREEN = "Green";
    public static final String THEME_BLUE = "Blue";
    public static final String THEME_INDIGO = "Indigo";
    public static final String THEME_NAVY = "Navy";
    public static final String THEME_PURPLE = "Purple";
    public static final String THEME_PINK = "Pink";
    public static final String THEME_MAROON = "Maroon";
    public static final String THEME_TEAL = "Teal";
    public static final String THEME_RED = "Red";
    /**
     * Text colour names share some strings with theme names (e.g. "Green"), but they are saved
     * under the separate "urduTextColor" key, so the two settings never collide.
     */
    public static final String TEXT_COLOR_GREEN = "Green";
    public static final String TEXT_COLOR_BLUE = "Blue";
    public static final String TEXT_COLOR_NAVY = "Navy";
    public static final String TEXT_COLOR_PURPLE = "Purple";
    public static final String TEXT_COLOR_PINK = "Pink";
    public static final String TEXT_COLOR_MAROON = "Maroon";
    public static final String TEXT_COLOR_TEAL = "Teal";
    public static final String TEXT_COLOR_RED = "Red";
    /**
     * The screen-on and auto-save options use the same "Enabled"/"Disabled" strings, each under
     * its own key.
     */
    public static final String SCREEN_ON_ENABLED = "Enabled";
    public static final String SCREEN_ON_DISABLED = "Disabled";
    public static final String AUTO_SAVE_ENABLED = "Enabled";
    public static final String AUTO_SAVE_DISABLED = "Disabled";

    /**
     * Get keep screen on option from shared preferences.
     *
     * @param c Context
     */
    public static String getScreenOnOption(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // With nothing saved yet, keep-screen-on counts as enabled.
        return myPrefs.getString("screenOnOption", SCREEN_ON_ENABLED);
    }

    /**
     * Save keep screen on option in shared preferences.
     *
     * @param c Context
     */
    public static void saveScreenOnOption(Context c, String option) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("screenOnOption", option);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after this call already sees the new value.
        e.apply();
    }

    /**
     * set version in shared preferences.
     *
     * @param c Context
     */
    public static void setVersion(Context c, Integer version) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("version", version);
        e.apply();
    }

    /**
     * get version from shared preferences.
     *
     * @param c Context
     */
    public static Integer getVersion(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Returns 0 when no version has ever been saved.
        return myPrefs.getInt("version", 0);
    }

    /**
     * Set Theme in shared preferences .
     *
     * @param c     Context
     * @param theme theme name
     */
    public static void setTheme(Context c, String theme) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("theme", theme);
        e.apply();
    }

    /**
     * Get theme from shared preferences.
     *
     * @param c Context
     */
    public static String getTheme(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // With no saved theme the app counts as Light, which matches no case in setupTheme or
        // setNavColor and so gets the base AppTheme and colorPrimary.
        return myPrefs.getString("theme", THEME_LIGHT);
    }

    /**
     * Get bookmark list from shared preferences.
     *
     * @param c Context
     */
    private static String getBookmarks(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // An empty string means no bookmarks; the list and delete methods split it on '#'.
        return myPrefs.getString("bookmarks", "");
    }

    /**
     * Save bookmark in shared preferences.
     *
     * @param c Context
     */
    private static void setBookmarks(Context c, String bookmarks) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("bookmarks", bookmarks);
        e.apply();
    }

    /**
     * Save last read/visited content id in shared preferences.
     *
     * @param c         Context
     * @param contentId integer
     */
    public static void saveLastRead(Context c, Integer contentId) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("lastReadContentId", contentId);
        e.apply();
    }

    /**
     * Get last read/visited content id in shared preferences.
     *
     * @param c Context
     */
    public static int getLastRead(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Defaults to content id 1, so a fresh install starts at the first chapter.
        return myPrefs.getInt("lastReadContentId", 1);
    }

    /**
     * Returns font for PDMS_Saleem.
     *
     * @param c Context
     */
    private static Typeface getPDMSFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "_PDMS_Saleem_QuranFont.ttf");
    }

    /**
     * Returns font for Al_Qalam.
     *
     * @param c Context
     */
    public static Typeface getAlQalamFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "Al_Qalam.ttf");
    }

    /**
     * Returns font for UrduType.
     * Used when "TypeSetting" is selected in settings and as the fallback font.
     *
     * @param c Context
     */
    public static Typeface getUrduTypeSettingFont(Context c) {
        // Also the font getSelectedUrduFont returns for the "TypeSetting" value and for any
        // unknown saved font name.
        return Typeface.createFromAsset(c.getAssets(), "UrduType.ttf");
    }

    /**
     * Returns font for Nastaleeq.
     *
     * @param c Context
     */
    private static Typeface getNastaleeqFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "Jameel_Noori_Nastaleeq.ttf");
    }

    /**
     * Roboto Font
     *
     * @param c Context
     */
    public static Typeface getRobotoFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "roboto.regular.ttf");
    }

    /**
     * Montserrat Font
     *
     * @param c Context
     */
    public static Typeface getMontserratFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "montserrat.regular.ttf");
    }

    /**
     * Save urdu text font size
     *
     * @param c Context
     */
    public static void saveUrduTextFontSize(Context c, Integer fontSize) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("urduTextFontSize", fontSize);
        e.apply();
    }

    /**
     * Get saved urdu text font size
     *
     * @param c Context
     */
    public static Integer getUrduTextFontSize(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Default size 24 applies until a size is saved.
        return myPrefs.getInt("urduTextFontSize", 24);
    }

    /**
     * Handle all the option selected from overflow menu
     *
     * @param context Context
     * @param itemId  integer
     */
    public static void handleMainMenuClick(Context context, Integer itemId) {
        // Dispatches on the menu item id; an unknown id hits the default branch and does nothing.
        switch (itemId) {
            case R.id.action_goto:
                showJumpToPageNumberDialog(context);
                break;
            case R.id.action_bookmark:
                Intent bookmarksIntent = new Intent(context, BookmarksActivity.class);
                context.startActivity(bookmarksIntent);
                break;
            case R.id.action_settings:
                Intent settingsIntent = new Intent(context, SettingsActivity.class);
                context.startActivity(settingsIntent);
                break;

            case R.id.action_rate_app:
                final String appPackageName = context.getPackageName();
                try {
                    // First tries the store app's URI for this package; if no activity handles it,
                    // the catch opens the same listing as a web page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.action_share_app:
                String appPath = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                // The share text embeds the localized app name from getApplicationName followed by
                // the web store link.
                String shareBody = "Download and Install '" + Util.getApplicationName(context) + "' App from following Play Store Link:\n\n" + appPath;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share App");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share App"));
                break;
            case R.id.action_about:
                Intent aboutIntent = new Intent(context, AboutActivity.class);
                context.startActivity(aboutIntent);
                break;
            case R.id.action_copy_app_link:
                // Copies the same web store link used for sharing, then confirms with a short
                // toast.
                String appLink = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                Util.setClipboard(context, appLink);
                Toast.makeText(context, "PlayStore Link copied!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_contact:
                // Subject is the app name and the body is empty; composeEmail itself handles the
                // case of no email app.
                Util.composeEmail(context, new String[]{"developer@mail.example"}, getApplicationName(context), "");
                break;
            case R.id.action_more_apps:
                try {
                    Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                    // Same fallback pattern as rating: the store app's developer page first, and
                    // the web page if ActivityNotFoundException is thrown.
                    moreAppsIntent.setData(Uri.parse("market://dev?id=1000000000000000001"));
                    context.startActivity(moreAppsIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=1000000000000000001")));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Get application name from app info
     *
     * @param context Context
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the manifest label is a literal string rather than a resource, so
        // nonLocalizedLabel is used; otherwise the resource is resolved in the current locale.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Returns Name of Application in Urdu
     *
     * @return Urdu Name for application
     */
    public static String getApplicationNameUrdu() {
        return "سیرت النبی ﷺ";
    }

    /**
     * Get selected urdu font from settings
     *
     * @param c Context
     */
    public static Typeface getSelectedUrduFont(Context c) {
        Typeface urduTextFontTypeface;
        String urduTextFontStr = getUrduFont(c);
        // Maps the saved name from getUrduFont to an asset font; only "TypeSetting", "Nastaleeq"
        // and "PDMS_Saleem" are recognised here.
        switch (urduTextFontStr) {
            case "TypeSetting":
                urduTextFontTypeface = Util.getUrduTypeSettingFont(c);
                break;
            case "Nastaleeq":
                urduTextFontTypeface = Util.getNastaleeqFont(c);
                break;
            case "PDMS_Saleem":
                urduTextFontTypeface = Util.getPDMSFont(c);
                break;
            // An unknown or stale saved name falls back to the same UrduType font as
            // "TypeSetting", so a typeface is always returned.
            default:
                urduTextFontTypeface = Util.getUrduTypeSettingFont(c);
                break;
        }

        return urduTextFontTypeface;
    }

    /**
     * Get saved urdu text font
     *
     * @param c Context
     */
    public static String getUrduFont(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // "TypeSetting" is the default, matching the first case in getSelectedUrduFont.
        return myPrefs.getString("urduTextFont", "TypeSetting");
    }

    /**
     * Save urdu text font
     *
     * @param c   Context
     * @param font urdu
     */
    public static void saveUrduTextFont(Context c, String font) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("urduTextFont", font);
        e.apply();
    }

    /**
     * Set Urdu Text color
     */
    public static void setUrduTextColor(Context c, String urduColor) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("urduTextColor", urduColor);
        e.apply();
    }

    /**
     * Get Urdu Text color
     *
     * @param c Context
     */
    public static String getUrduTextColor(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // TEXT_COLOR_DEFAULT matches no named case in getSelectedTextColor, so it yields the plain
        // text_color.
        return myPrefs.getString("urduTextColor", TEXT_COLOR_DEFAULT);
    }

    /**
     * Get AutoSave values
     *
     * @param c Context
     */
    public static String getAutoSave(Context c) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Auto-save is on until the user turns it off.
        return myPrefs.getString("autoSave", Util.AUTO_SAVE_ENABLED);
    }

    /**
     * Set AutoSave values
     *
     * @param c Context
     */
    public static void setAutoSave(Context c, String autoSave) {
        SharedPreferences myPrefs = c.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putString("autoSave", autoSave);
        e.apply();
    }

    /**
     * Shows a dialog to select page number to jump
     *
     * @param context Context
     */
    private static void showJumpToPageNumberDialog(final Context context) {
        AlertDialog.Builder alert = getAlertDialog(context);

        // Used inside the click listener to check that the chosen chapter actually has content
        // before opening it.
        final TextService textService = new TextService();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText page = new EditText(context);
        final int color;
        // White text on dark/night themes and near-black otherwise, so the label and input stay
        // readable on the dialog background picked by getAlertDialog.
        if (isDarkTheme(context)) {
            color = ContextCompat.getColor(context, R.color.white);
        } else {
            color = ContextCompat.getColor(context, R.color.colorPrimary_black);
        }

        InputFilter[] FilterArray = new InputFilter[1];
        // Caps the input at four digits, so Integer.parseInt below cannot overflow; e.g. "9999"
        // parses and is then rejected by the range check.
        FilterArray[0] = new InputFilter.LengthFilter(4);
        page.setFilters(FilterArray);
        page.setHintTextColor(Color.GRAY);
        page.setInputType(InputType.TYPE_CLASS_NUMBER);
        page.setHint("1-" + contentLength);
        page.setTextColor(color);

        TextView pageLabel = new TextView(context);
        pageLabel.setText("\n   Enter Chapter/Baab Number");
        pageLabel.setTextColor(color);

        layout.addView(pageLabel);
        layout.addView(page);

        alert.setView(layout);
        alert.setTitle("Jump to Chapter/Baab");
        alert.setPositiveButton("Jump", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // An empty field shows a toast and opens a fresh copy of this dialog, as the
                // clicked one closes after the button press.
                if (page.getText().toString().equals("")) {
                    Toast.makeText(context, "Invalid Input: Enter Content Number", Toast.LENGTH_LONG).show();
                    showJumpToPageNumberDialog(context);
                } else {
                    Integer pageNumber = Integer.parseInt(page.getText().toString().trim());
                    // Accepts only 1 to contentLength; e.g. "0" or "112" gives the range toast and
                    // reopens the dialog.
                    if (!(pageNumber >= 1 && pageNumber <= contentLength)) {
                        Toast.makeText(context, "Please enter page number between 1 and " + contentLength, Toast.LENGTH_LONG).show();
                        showJumpToPageNumberDialog(context);
                    } else {
                        // Jump to page of pageNumber
                        Content content = textService.getContent(context, pageNumber);
                        // Opens ViewActivity only if TextService returns content; the id is passed
                        // as a String extra named "contentId".
                        if (content != null) {
                            Intent intent = new Intent(context, ViewActivity.class);
                            intent.putExtra("contentId", pageNumber.toString());
                            context.startActivity(intent);
                        } else {
                            // Here the dialog is not reopened, unlike the two input-error branches
                            // above.
                            Toast.makeText(context, "Invalid Input: No Content Found", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Copy text to clipboard
     *
     * @param context Context
     * @param text    String.
     */
    public static void setClipboard(Context context, String text) {
        // Before Honeycomb only the older android.text.ClipboardManager exists; from Honeycomb on,
        // the ClipData API is used, labelled "Copied Text".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Set navigation bar color
     *
     * @param context Context
     * @param window  Window
     * @param theme   selected theme else default
     */
    private static void setNavColor(Context context, Window window, String theme) {
        // setNavigationBarColor exists only from Lollipop, so older devices keep their default
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // colorPrimary is the start value, kept for Light and any unknown theme name via the
            // empty default case.
            Integer navigationColor = ContextCompat.getColor(context, R.color.colorPrimary);
            switch (theme) {
                case THEME_DARK:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Dark);
                    break;
                case THEME_GREEN:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Green2);
                    break;
                case THEME_BLUE:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Blue1);
                    break;
                case THEME_INDIGO:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Blue2);
                    break;
                case THEME_NAVY:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Blue3);
                    break;
                case THEME_PURPLE:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Purple);
                    break;
                case THEME_PINK:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Pink);
                    break;
                case THEME_MAROON:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Maroon);
                    break;
                case THEME_TEAL:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Teal);
                    break;
                case THEME_RED:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_Red);
                    break;
                case THEME_NIGHT:
                    navigationColor = ContextCompat.getColor(context, R.color.colorPrimary_black);
                    break;
                default:
                    break;
            }
            // The switch mirrors setupTheme's mapping, so the navigation bar takes the primary
            // colour of the applied style; e.g. "Indigo" uses colorPrimary_Blue2.
            window.setNavigationBarColor(navigationColor);
        }
    }

    /**
     * Setup theme color by the saved selection and set keep screen on option
     *
     * @param context       Context
     * @param window        Window
     * @param keepScreenOn  apply keep screen on option
     */
    public static void setupTheme(Context context, Window window, Boolean keepScreenOn) {
        String theme = Util.getTheme(context);
        // Context.setTheme affects only views inflated after this call, so it has to run before
        // the caller's layout is set.
        switch (theme) {
            case THEME_DARK:
                context.setTheme(R.style.AppTheme_Dark);
                break;
            case THEME_GREEN:
                context.setTheme(R.style.AppTheme_Green2);
                break;
            case THEME_BLUE:
                context.setTheme(R.style.AppTheme_Blue1);
                break;
            case THEME_INDIGO:
                context.setTheme(R.style.AppTheme_Blue2);
                break;
            case THEME_NAVY:
                context.setTheme(R.style.AppTheme_Blue3);
                break;
            case THEME_PURPLE:
                context.setTheme(R.style.AppTheme_Purple);
                break;
            case THEME_PINK:
                context.setTheme(R.style.AppTheme_Pink);
                break;
            case THEME_MAROON:
                context.setTheme(R.style.AppTheme_Maroon);
                break;
            case THEME_TEAL:
                context.setTheme(R.style.AppTheme_Teal);
                break;
            case THEME_RED:
                context.setTheme(R.style.AppTheme_Red);
                break;
            case THEME_NIGHT:
                context.setTheme(R.style.AppTheme_Night);
                break;
            // Light and any unrecognised name both get the base AppTheme.
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }

        // Passes the same theme string so the navigation bar matches the style chosen above.
        setNavColor(context, window, theme);

        // When keepScreenOn is false the window's keep-screen-on flag is left as it was; when true
        // the saved option either sets or clears it.
        if (keepScreenOn) {
            // Apply "keep screen on" option setting.
            if (Util.getScreenOnOption(context).equals(Util.SCREEN_ON_ENABLED)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Get selected text color
     *
     * @param context Context
     * @return Selected Color
     */
    public static Integer getSelectedTextColor(Context context) {
        Integer textColor;
        // The saved text colour is used only on light themes; Dark and Night always get
        // text_colorDark, whatever colour was chosen.
        if (!isDarkTheme(context)) {
            String urduTextColor = Util.getUrduTextColor(context);
            switch (urduTextColor) {
                case Util.TEXT_COLOR_GREEN:
                    textColor = ContextCompat.getColor(context, R.color.green_text_color);
                    break;
                case Util.TEXT_COLOR_BLUE:
                    textColor = ContextCompat.getColor(context, R.color.blue_text_color);
                    break;
                case Util.TEXT_COLOR_NAVY:
                    textColor = ContextCompat.getColor(context, R.color.navy_text_color);
                    break;
                case Util.TEXT_COLOR_PURPLE:
                    textColor = ContextCompat.getColor(context, R.color.purple_text_color);
                    break;
                case Util.TEXT_COLOR_PINK:
                    textColor = ContextCompat.getColor(context, R.color.pink_text_color);
                    break;
                case Util.TEXT_COLOR_MAROON:
                    textColor = ContextCompat.getColor(context, R.color.maroon_text_color);
                    break;
                case Util.TEXT_COLOR_TEAL:
                    textColor = ContextCompat.getColor(context, R.color.teal_text_color);
                    break;
                case Util.TEXT_COLOR_RED:
                    textColor = ContextCompat.getColor(context, R.color.red_text_color);
                    break;

                // Covers TEXT_COLOR_DEFAULT and any unknown saved value.
                default:
                    textColor = ContextCompat.getColor(context, R.color.text_color);
                    break;
            }
        } else {
            textColor = ContextCompat.getColor(context, R.color.text_colorDark);
        }
        return textColor;
    }

    /**
     * Handle bookmark creation
     *
     * @param context   Context
     * @param contentId Content Id
     */
    public static void createBookmark(Context context, Integer contentId) {
        // Reads the whole '#'-joined string, checks for a duplicate, then appends and saves.
        String bookmarks = getBookmarks(context);
        boolean exist = checkBookmarkExist(context, contentId, bookmarks);

        if (!exist) {
            // Appends the id followed by '#'; e.g. "3#7#" plus id 5 gives "3#7#5#". A duplicate is
            // skipped, and checkBookmarkExist has already shown its toast.
            bookmarks += contentId + "#";
            setBookmarks(context, bookmarks);
            Toast.makeText(context, "Bookmark created", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check bookmark exist alreay
     *
     * @param context   Context
     * @param contentId Content Id
     * @param bookmarks String
     * return exist boolean
     */
    private static boolean checkBookmarkExist(Context context, Integer contentId, String bookmarks) {
        // Exact token match on the id's decimal string, so id 1 does not match "12"; the empty
        // string splits to one empty token, which matches no id.
        String[] bookmarkIds = bookmarks.split("#");
        boolean exist = false;
        for (String bookmarkId : bookmarkIds) {
            if (bookmarkId.equals(contentId.toString())) {
                // The toast is shown from here, so each duplicate found during createBookmark
                // tells the user once.
                Toast.makeText(context, "Bookmark already exist", Toast.LENGTH_SHORT).show();
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Handle bookmark delete
     *
     * @param context   Context
     * @param contentId Content Id
     */
    public static void deleteBookmark(Context context, Integer contentId) {

        try {
            String bookmarks = getBookmarks(context);
            // Finds the index of the first token equal to the id and rebuilds the string without
            // it; e.g. "3#7#5#" minus 7 gives "3#5#".
            String[] bookmarkIds = bookmarks.split("#");
            int i = 0;
            // Stays -1 when the id is absent, so the rebuild keeps every token.
            int selectedIndex = -1;
            for (String bookmarkId : bookmarkIds) {
                if (bookmarkId.equals(contentId.toString())) {
                    selectedIndex = i;
                    break;
                }
                i++;
            }
            i = 0;
            String newBookmarks = "";
            // Each kept token is re-terminated with '#', keeping the format createBookmark appends
            // to.
            for (String bookmarkId : bookmarkIds) {
                if (selectedIndex != i) {
                    newBookmarks += bookmarkId + "#";
                }
                i++;
            }
            // Any exception is swallowed before this write, leaving the stored bookmarks
            // unchanged.
            setBookmarks(context, newBookmarks);
        } catch (Exception e) {
        }
    }

    /**
     * Get bookmark list
     *
     * @param context Context
     * @return List of bookmarks
     */
    public static List<Bookmark> getBookmarkList(Context context) {
        try {
            String bookmarks = getBookmarks(context);
            // String.split drops trailing empty tokens, so the final '#' adds no extra entry; e.g.
            // "3#5#" gives ids 3 and 5 in insertion order.
            String[] bookmarkIds = bookmarks.split("#");
            List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
            for (String bookmarkId : bookmarkIds) {
                // If any token fails Integer.parseInt, including the single empty token from an
                // empty store, the catch returns an empty list rather than a partial one.
                bookmarkList.add(new Bookmark(Integer.parseInt(bookmarkId)));
            }

            return bookmarkList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Return dialog for dark and light theme
     *
     * @param context Context
     */
    public static AlertDialog.Builder getAlertDialog(Context context) {
        // Dark and Night themes get the AlertDialogStyle builder; all others use the default
        // dialog style.
        return !isDarkTheme(context) ? new AlertDialog.Builder(context) : new AlertDialog.Builder(context, R.style.AlertDialogStyle);
    }

    /**
     * Return true if currently theme is dark or night
     *
     * @param context Context
     * return exist boolean
     */
    public static boolean isDarkTheme(Context context) {
        String currentTheme = getTheme(context);
        // Only Dark and Night count as dark; colour themes such as Navy count as light for text
        // and dialog colours.
        return (currentTheme.equals(THEME_DARK) || currentTheme.equals(THEME_NIGHT));
    }

    /**
     * Create intent to compose email and open email activity.
     *
     * @param context Context
     * @param addresses String array
     * @param subject String
     * @param body String
     */
    private static void composeEmail(Context context, String[] addresses, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The intent is started only when some activity resolves "mailto:". With no email app,
        // a toast says so.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Show dialog to report error
     *
     * @param context Context
     * @param contentId Content Id
     */
    public static void showReportErrorDialog(Context context, final Integer contentId){
        // Builds a titled dialog with an explanatory label and a multi-line input, using the same
        // theme-dependent text colour as the jump dialog.
        final AlertDialog.Builder alert = getAlertDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final int color;
        if (isDarkTheme(context)) {
            color = ContextCompat.getColor(context, R.color.white);
        } else {
            color = ContextCompat.getColor(context, R.color.colorPrimary_black);
        }
        final EditText errorField = new EditText(context);
        // Multi-line input with no enter action, so the Enter key adds line breaks; the field
        // scrolls inside its own bounds as the text grows.
        errorField.setSingleLine(false);
        errorField.setMinLines(2);
        errorField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        errorField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        errorField.setVerticalScrollBarEnabled(true);
        errorField.setMovementMethod(ScrollingMovementMethod.getInstance());
        errorField.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        errorField.setTextColor(color);

        TextView errorLabel = new TextView(context);
        errorLabel.setText("\nPlease enter error details. This information will help us identify and fix the error quickly.\n" +
                "Note: It will be sent as email to developer so it would be helpful if you attach the screenshot of the error.\n" +
                "Jazak Allah khair");
        errorLabel.setTextColor(color);
        errorLabel.setPadding(40,0,40,0);

        layout.addView(errorLabel);
        layout.addView(errorField);

        alert.setView(layout);
        // Used as both dialog title and email subject; e.g. contentId 12 gives "Error Report: <app
        // name> - Page number 12".
        final String subject = "Error Report: " + Util.getApplicationName(context) + " - Page number " + contentId;
        alert.setTitle(subject);
        alert.setPositiveButton("Report", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    String error = errorField.getText().toString().trim();
                    // The body repeats the subject, then the trimmed user text, so the chapter
                    // number is kept even if the subject is edited in the mail app.
                    Util.composeEmail(context, new String[]{"developer@mail.example"}, subject, subject + "\n\n" + error + "\n");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }
}

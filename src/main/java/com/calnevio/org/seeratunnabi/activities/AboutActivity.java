/*
 * Shows a fixed Urdu text in one TextView under a toolbar, styled with the theme, Urdu font and
 * font size that Util reads from the app's settings. onCreate applies the theme, inflates the
 * layout, sets up the toolbar and then fills and styles the text. The toolbar's up button closes
 * the activity.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.Util;

public class AboutActivity extends AppCompatActivity {

    TextView details;

    /**
     * One string of several paragraphs joined with "\n", so each paragraph starts on its own line
     * in the TextView; it is set once in onCreate and never changed.
     */
    String intro ="ہر طرح کی تعریف اور حمدوثنا اللہ تعالیٰ ہی کے لئے ہے اور لاکھوں و کروڑوں درود و سلام اللہ کے حبیب محمد مصطفیٰ (صلی اللہ علیہ و سلم) کی ذاتِ اقدس پر۔ اللہ تعالیٰ کے فضل اور احسان سے یہ ایپ بنانا ممکن ہوا اور اللہ تعالیٰ کی رضا ہی کے لئے یہ شائع کی گئی ہے۔ آپ سب سے گزارش ہے کہ اگر آپ کو ایپ پسند آئے تو اسے پلے سٹور پر ریٹ کریں اور ایپ میں موجود شیئر آپشن کے ذریعے اسے اپنے فیملی ممبرز اور دوست احباب کے ساتھ (بذریعہ ٹیکسٹ میسج، فیس بک یا وٹس ایپ) شیئر کریں۔ احادیث مبارکہ کے اس پیغام کو پھیلانے میں ہماری مدد کریں۔ یہ ہمارہ فرض بھی ہے اور ہمارے لئے صدقۂ جاریہ بھی۔ اللہ تعالیٰ آپ کو دنیا اور آخرت کی بھلائیاں عطا فرمائے۔ آمین\n"+

        "اس کتاب کی تالیف عبداللہ فارانی نے سرانجام دی۔ اللہ تعالیٰ ان کی اس کاوش کو مغفرت اور بلندی درجات کا باعث بنائے۔ آمین\n"+

        "اس ایپ کا یونیکوڈ ڈیٹا علمِ دین ڈاٹ کام ویب سائٹ سے لیا گیا ہے۔ جن حضرات نے اس ویب سائٹ  کو بنانے اور کتاب کو یونیکوڈ میں لکھنے میں اپنی خدمات سرانجام دیں میں ان سب کا تہہ دل سے مشکور ہوں اور دعاگو ہوں کہ اللہ تعالیٰ ان کو اس خدمت کے لئے دنیا اور آخرت میں اجر عظیم عطا فرمائے۔ آمین\n"+

                "آخر میں آپ سب سے گزارش ہے کہ مجھے، میرے والدین، دوست احباب اور تمام مسلمانوں کو اپنی دعاؤں میں یاد رکھیں اور جو علم آپ اس ایپ کے ذریعے حاصل کریں اس پر زیادہ سے زیادہ عمل کرنے کی کوشش کریں۔\n"+
                "آپ اس ای میل کے ذریعے مجھ سے رابطہ کر سکتے ہیں۔\n" +
                        " contact@mail.example\n"+
                        "طالبِ دعا\n"+
                        "زید احمد";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the views inflated next are built with it.
        Util.setupTheme(this, getWindow(), false);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, since loadToolbar looks up R.id.tool_bar in the inflated
        // layout.
        loadToolbar();
        details = (TextView) findViewById(R.id.details);
        details.setTypeface(Util.getSelectedUrduFont(this));
        details.setTextSize(Util.getUrduTextFontSize(this));
        details.setText(intro);
        // for the Nastaleeq font we increase line spacing by a fixed value.
        if(Util.getUrduFont(this).equals("Nastaleeq")){
            // setLineSpacing(add, mult) adds 1.10 px and multiplies by 1.10, so a 40 px line
            // becomes 40 * 1.10 + 1.10 = 45.1 px.
            details.setLineSpacing(1.10f, 1.10f);
        }
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up button are set only when a bar
        // exists; the title reads "About <app name> App".
        if(actionBar != null) {
            actionBar.setTitle("About " + Util.getApplicationName(this) + " App");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one below it on the back stack; the
        // item is still passed to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}

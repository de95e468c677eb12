/*
 * Click listener for the category screen's buttons, where the mode picks the action. Modes 0, 1
 * and 3, and any unlisted value, open a URL from string resources through the activity's openUrl;
 * mode 1 appends the app package to the market URL first. Mode 2 instead sends a plain-text share
 * of the app name and store link through a chooser.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.purpleberry.staticwall.purple.g01.MainCategory;
import com.purpleberry.staticwall.purple.g01.R;

import config.AppConfig;

public final class MenuClickListener implements View.OnClickListener
{
    public final int mode;
    public final MainCategory category;

    public MenuClickListener(final MainCategory category, final int mode)
    {
        this.mode = mode;
        this.category = category;
    }

    public final void onClick(final View view) {
        String url;
        switch(this.mode) {
            // Listing default first does not change matching: the numbered cases are still tried
            // first, so e.g. mode 5 opens fb_url.
            default: {
                url = this.category.getResources().getString(R.string.fb_url);
                this.category.openUrl(url);
                break;
            }

            case 0: {
                url = this.category.getResources().getString(R.string.publisher_url);
                this.category.openUrl(url);
                break;
            }

            case 1: {
                // The package name is appended directly to the resource string, with no separator
                // added.
                url = this.category.getResources().getString(R.string.market_url) + AppConfig.appPackage;
                this.category.openUrl(url);
                break;
            }

            case 2:{
                MainCategory category = this.category;
                try {
                    url = category.getResources().getString(R.string.store_url);
                    url = url + AppConfig.appPackage;
                    // Subject is the app name; the body is the name, a blank line, then the link.
                    final String text = AppConfig.appName + "\n\n" + url;
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.appName);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    // Any exception while building or starting the share is printed and swallowed.
                    category.startActivity(Intent.createChooser(intent, category.getResources().getText(R.string.share)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            case 3: {
                url = this.category.getResources().getString(R.string.insta_url);
                this.category.openUrl(url);
                break;
            }
        }
    }
}

/*
 * Launches ACTION_VIEW intents for an app's store listing, a developer's store page, or any URL.
 * Both store methods first try a market: URI, which needs an installed app registered for that
 * scheme. If none is found they catch ActivityNotFoundException and retry with the matching https
 * Play Store web address. openUrl has no fallback address and instead tells the user about the
 * failure with a long Toast.
 */
package live.face.beauty.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class PlayStoresHelper {

    public static void openPlayApp(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goMarket);
        }
    }

    public static void openPlayStore(Context context, String developerName) {
        try {
            Uri uri = Uri.parse("market://search?q=pub:" + developerName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // Only this web fallback replaces spaces with plus signs, so "My Studio" becomes
            // id=My+Studio; the market search above uses the raw name.
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + developerName.replace(' ', '+'));
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goMarket);
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application can handle this request." + " Please install a web browser!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "Something not right. Please contact us for more details!", Toast.LENGTH_LONG).show();
        }
    }
}

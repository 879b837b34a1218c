// Stand-in for the device's media store scan, as a Robolectric shadow of android.provider.MediaStore
// on top of Robolectric's own: scanFile hands back the file's own file:// Uri. Android calls it
// for an app that targets below 30 to turn a camera intent's file:// output into a content:// Uri
// (a device's media store gives one of its own); Robolectric has no media store to answer.
package standin.media;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

@Implements(MediaStore.class)
public class StandInMediaStore extends ShadowMediaStore {

	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}

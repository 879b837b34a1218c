/*
 * Reads a text file, from a raw resource id or an asset path, into one string, ending every line
 * with '\n' and returning null when reading fails.
 */
package games.gl.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
	private static final boolean DEBUG = false;

	static public String readTextFileFromRawResource(final Context context, final int resourceId) {
		// An invalid resourceId makes openRawResource throw Resources.NotFoundException, which is
		// not caught here.
		final InputStream inputStream = context.getResources().openRawResource(resourceId);
		// No charset is given, so the bytes are decoded with the platform default.
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		String nextLine;
		final StringBuilder body = new StringBuilder();

		try {
			while ((nextLine = bufferedReader.readLine()) != null) {
				// readLine strips \n or \r\n, so the result always uses '\n', including after a
				// last line that had none.
				body.append(nextLine);
				body.append('\n');
			}
		} catch (IOException e) {
			// Any text already read is discarded; the finally block still closes the reader and
			// ignores close errors.
			return null;
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
			}
		}

		return body.toString();
	}

	// ================================================================================
	// @ Reads a string from the assets folder. 
	// ================================================================================
	public static String readTextFileFromAssets(final Context context, String fpath_name) {
		final AssetManager assetManager = context.getAssets();
		final InputStream inputStream;
		final InputStreamReader inputStreamReader;
		final BufferedReader bufferedReader;
		String nextLine;
		final StringBuilder body = new StringBuilder();
		try {
			// An open failure is printed and returns null before any reader exists, so the later
			// finally block never runs with an unassigned reader.
			inputStream = assetManager.open(fpath_name);
			inputStreamReader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(inputStreamReader);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		try {
			while ((nextLine = bufferedReader.readLine()) != null) {
				body.append(nextLine);
				body.append('\n');
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
			}
		}
		return body.toString();
	}
}

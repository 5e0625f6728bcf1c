package io.ixvovel.mycrafty.data.database;

import com.google.gson.Gson;

import io.ixvovel.mycrafty.data.model.file.Permissions;
import io.ixvovel.mycrafty.data.model.file.Share;

/**
 * Converts file permissions and shares to and from JSON.
 */

public class DatabaseConverters {

	// Convert from custom class to JSON.
	public static String permissionsToJson(Permissions permissions) {
		Gson gson = new Gson();
		// The output must stay readable by jsonToPermissions; both sides use default Gson
		// settings.
		return gson.toJson(permissions);
	}

	// Convert from custom class to JSON.
	public static String shareToJson(Share share) {
		Gson gson = new Gson();
		return gson.toJson(share);
	}

	// Convert from JSON to custom class.
	public static Share jsonToShare(String json) {
		Gson gson = new Gson();
		// A null json gives a null Share, so a null column value reads back as null.
		return gson.fromJson(json, Share.class);
	}

	// Convert from JSON to custom class.
	public static Permissions jsonToPermissions(String json) {
		Gson gson = new Gson();
		// As with jsonToShare, a null json yields null Permissions.
		return gson.fromJson(json, Permissions.class);
	}
}

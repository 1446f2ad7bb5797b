package app.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Adds no members. All behaviour comes from BaseModel.
 * (BaseModel is Gson's TypeToken: this is the type of the string lists, ratings and genres,
 * that MediaConverters stores as JSON, for reading them back.)
 */
public final class MediaDatabaseBase extends TypeToken<List<String>> {
}

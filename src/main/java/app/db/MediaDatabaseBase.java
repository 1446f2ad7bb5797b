package app.db;

import yearView.BaseModel;

/**
 * Adds no members. All behaviour comes from BaseModel.
 */
public final class MediaDatabaseBase extends BaseModel {
}

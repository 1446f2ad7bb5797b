/*
 * Reads and writes a Parcel as a sequence of fields, each led by an 8-byte header that holds the
 * field's total size and then its id. When writing, each field's size is back-patched once the
 * next header starts. When reading, headers are walked from readPosition, jumping by each stored
 * size until the wanted id appears. Child instances cover a sub-range of the same Parcel and share
 * its three caches.
 */
package parcel;

import ViewHelper.DialogUtils;

import android.os.Parcel;
import android.util.SparseIntArray;

import collections.ArrayMap;

public final class ParcelVersionedParcel extends ContentManagerClickListener {
    public final int endPosition;
    public int currentFieldId;
    public int nextFieldId;
    public final Parcel parcel;
    public final String prefix;
    public final SparseIntArray offsets;
    public final int startPosition;
    public int readPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.offsets = new SparseIntArray();
        // A value of -1 means no field has been written yet (currentFieldId) or no header has been
        // read yet (nextFieldId).
        this.currentFieldId = -1;
        this.nextFieldId = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel createChild() {
        Parcel source = this.parcel;
        int position = source.dataPosition();
        int end = readPosition;
        // A readPosition still at startPosition means nothing was read, so the child runs to this
        // parcel's end; otherwise it ends at the next unread header. For example, with start 0,
        // end 100 and readPosition 40, the child spans from the current data position to 40.
        end = end == startPosition ? endPosition : end;
        StringBuilder builder = new StringBuilder();
        String childPrefix = DialogUtils.appendIndent(builder, prefix, "  ");
        return new ParcelVersionedParcel(source, position, end, childPrefix, readCache, writeCache, parcelizerCache);
    }

    @Override
    public final boolean seekToField(int fieldId) {
        int fieldSize;
        for (; this.readPosition < this.endPosition; this.readPosition += fieldSize) {
            if (nextFieldId == fieldId) {
                return true;
            }

            // Field ids are compared by their decimal string form
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            int position = readPosition;
            Parcel source = parcel;
            source.setDataPosition(position);
            // After these two reads the data position sits just past the header, so a true return
            // leaves the Parcel at the matched field's payload.
            fieldSize = source.readInt();
            nextFieldId = source.readInt();
        }

        return nextFieldId == fieldId;
    }

    @Override
    public final void writeFieldHeader(int fieldId) {
        int previousFieldId = this.currentFieldId;
        SparseIntArray fieldOffsets = this.offsets;
        Parcel target = this.parcel;
        if (previousFieldId >= 0) {
            // Write the size of the previous field into its header
            int previousStart = fieldOffsets.get(previousFieldId);
            int position = target.dataPosition();
            target.setDataPosition(previousStart);
            target.writeInt(position - previousStart);
            target.setDataPosition(position);
        }

        this.currentFieldId = fieldId;
        fieldOffsets.put(fieldId, target.dataPosition());
        // The 0 is a placeholder size, overwritten by the back-patch above when the next header is
        // written.
        target.writeInt(0);
        target.writeInt(fieldId);
    }
}

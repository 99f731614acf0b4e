/*
 * Updates one Boolean entry, at the captured key, of a SnapshotStateMap the caller shares. Mode 0
 * stores the Boolean it is given. Any other mode receives an Offset that it never reads and flips
 * the stored value instead. Both paths return Unit.
 */
package app.chat.ui;

public final class ExpandedStateToggle implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap stateMap;
    public final int key;

    public ExpandedStateToggle(androidx.compose.runtime.snapshots.SnapshotStateMap stateMap, int key, int mode) {
        this.mode = mode;
        this.stateMap = stateMap;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    Boolean value = (Boolean) obj;
                    // Unboxing a null argument throws a NullPointerException before anything is
                    // written, so a null never reaches the map.
                    value.booleanValue();
                    Integer boxedKey = this.key;
                    this.stateMap.put(boxedKey, value);
                    break;
                }
            default:
                {
                    androidx.compose.ui.geometry.Offset event = (androidx.compose.ui.geometry.Offset) obj;
                    int key = this.key;
                    Integer putKey = key;
                    Integer getKey = key;
                    androidx.compose.runtime.snapshots.SnapshotStateMap stateMap = this.stateMap;
                    Boolean current = (Boolean) stateMap.get(getKey);
                    // A missing entry counts as expanded.
                    stateMap.put(putKey, !(current != null ? current.booleanValue() : true));
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}

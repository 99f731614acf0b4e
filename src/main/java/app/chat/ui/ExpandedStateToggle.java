package app.chat.ui;

/**
 * Writes the expansion flag for one key into stateMap. Mode 0 stores the given value. Any other
 * mode ignores its event argument and flips the stored value.
 */
public final class ExpandedStateToggle implements tb.c_2 {
    public final int mode;
    public final n1.a0_2 stateMap;
    public final int key;

    public ExpandedStateToggle(n1.a0_2 stateMap, int key, int mode) {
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
                    value.booleanValue();
                    Integer boxedKey = this.key;
                    this.stateMap.put(boxedKey, value);
                    break;
                }
            default:
                {
                    v1.e_2 event = (v1.e_2) obj;
                    int key = this.key;
                    Integer putKey = key;
                    Integer getKey = key;
                    n1.a0_2 stateMap = this.stateMap;
                    // Worked case: with no entry, current is null and the stored value becomes
                    // !true, so the first toggle stores false.
                    Boolean current = (Boolean) stateMap.get(getKey);
                    // A missing entry counts as expanded.
                    stateMap.put(putKey, !(current != null ? current.booleanValue() : true));
                    break;
                }
        }
        return gb.g0_2.a;
    }
}

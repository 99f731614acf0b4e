package app.audio;

/**
 * Immutable value that pairs a pitch with two integer bounds; equals and hashCode use all three
 * fields.
 */
public final class ProsodySegment {
   public final int left;
   public final int right;
   public final float pitch;

   /**
    * Takes pitch first, unlike the field order left, right, pitch.
    */
   public ProsodySegment(float pitch, int left, int right) {
      this.left = left;
      this.right = right;
      this.pitch = pitch;
   }

   public final boolean equals(Object other) {
      boolean same = true;
      if(this != other) {
         if(!(other instanceof ProsodySegment)) {
            return false;
         }

         ProsodySegment segment = (ProsodySegment)other;
         if(this.left != segment.left) {
            return false;
         }

         if(this.right != segment.right) {
            return false;
         }

         // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
         // equals consistent with hashCode.
         if(Float.compare(this.pitch, segment.pitch) != 0) {
            same = false;
         }

         return same;
      }

      return same;
   }

   public final int hashCode() {
      // Example: left 1 and right 2 give (1*31 + 2)*31 = 1023, and the pitch's hash is then added.
      int hash = Integer.hashCode(this.left) * 31;
      int combined = (hash + Integer.hashCode(this.right)) * 31;
      return Float.hashCode(this.pitch) + combined;
   }

   public final String toString() {
      return new StringBuilder("ProsodySegment(l=").append(this.left).append(", r=").append(this.right).append(", p=").append(this.pitch).append(")")
              .toString();
   }
}

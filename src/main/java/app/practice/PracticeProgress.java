/*
 * Immutable record of a saved practice position: material id, sentence index, attempt count, best
 * streak, elapsed milliseconds and save time, with value equality and hashing over all six fields.
 */
package app.practice;

public final class PracticeProgress {

	public final long materialId;
	public final int sentenceIndex;
	public final int attempts;
	public final int maxStreak;
	public final long elapsedMs;
	public final long savedAt;


	public PracticeProgress(long materialId, int sentenceIndex, int attempts, int maxStreak, long elapsedMs, long savedAt) {
		this.materialId = materialId;
		this.sentenceIndex = sentenceIndex;
		this.attempts = attempts;
		this.maxStreak = maxStreak;
		this.elapsedMs = elapsedMs;
		this.savedAt = savedAt;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PracticeProgress)) {
			return false;
		}

		PracticeProgress that = (PracticeProgress) other;

		// Fields are compared in declaration order; the first mismatch returns false.
		if (this.materialId != that.materialId) {
			return false;
		}
		if (this.sentenceIndex != that.sentenceIndex) {
			return false;
		}
		if (this.attempts != that.attempts) {
			return false;
		}
		if (this.maxStreak != that.maxStreak) {
			return false;
		}

		if (this.elapsedMs != that.elapsedMs) {
			return false;
		}

		return this.savedAt == that.savedAt;
	}

	@Override
	public final int hashCode() {
		// A 31-multiplier fold over the six fields in declaration order, with longs reduced by
		// Long.hashCode and int overflow wrapping silently; for example, all fields zero hash to
		// 0.
		int i = Long.hashCode(this.materialId) * 31;
		int i2 = (i + this.sentenceIndex) * 31;
		int i3 = (i2 + this.attempts) * 31;
		int i4 = ((i3 + this.maxStreak) * 31 + Long.hashCode(this.elapsedMs)) * 31;

		return Long.hashCode(this.savedAt) + i4;

	}


	@Override
	public final String toString() {
		// For example, PracticeProgress(materialId=1, sentenceIndex=2, attempts=3, maxStreak=4,
		// elapsedMs=5000, savedAt=6).
		StringBuilder builder = new StringBuilder("PracticeProgress(materialId=").append(this.materialId).append(", sentenceIndex=")
				.append(this.sentenceIndex).append(", attempts=").append(this.attempts).append(", maxStreak=").append(this.maxStreak)
				.append(", elapsedMs=").append(this.elapsedMs).append(", savedAt=");
		return builder.append(this.savedAt).append(")").toString();
	}
}

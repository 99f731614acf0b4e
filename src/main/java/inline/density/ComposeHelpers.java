/*
 * Static helpers shared by the text and composition code: string builders that glue prefixes,
 * numbers and suffixes, hash steps for chained hashCode computations, and small composer and
 * canvas call sequences. Two factories, reportedError and stateError, run a reporting or checking
 * call and then return a new p0_2 for the caller to throw, as SelectionCapableStaticTextModifier
 * does.
 */
package inline.density;

import adapters.Source;
import adapters.SourceWrapper;

import canvas.CanvasScope;

import checks.Checks;

import com.google.android.gms.internal.play_billing.p0_2;

import graphics.ColorValue;
import graphics.ResultCallback;

import node.FinishBlock;
import node.UpdateBlock;

import paths.PathBuilder;

import reporting.ErrorReporter;

import runtime.ComposerImpl;
import runtime.ComposerUtils;

import sinks.Sink;

import app.auth.ui.TextStyle;

/**
 * Catch-all utility of general helpers and miscellaneous utilities.
 */
public abstract class ComposeHelpers {

	/**
	 * The sum is taken before scaling and rounding, e.g. (1.2 + 2.3) * 2 = 7.0 gives 7.
	 */
	public static int roundedSumTimes(float first, float second, float factor) {
		return Math.round((first + second) * factor);
	}

	/**
	 * One step of a chained hash: add the running base, then multiply; int overflow wraps
	 * silently, so large results may be negative.
	 */
	public static int hashStep(int base, int multiplier, String text) {
		return (text.hashCode() + base) * multiplier;
	}

	public static int styleHashStep(TextStyle style, int base, int multiplier) {
		return (style.hashCode() + base) * multiplier;
	}

	/**
	 * The callback is not used; the path is created empty and its current point moved to (x, y).
	 */
	public static PathBuilder pathStartingAt(ResultCallback callback, float x, float y) {
		PathBuilder path = new PathBuilder(0, false);
		path.moveTo(x, y);
		return path;
	}

	/**
	 * The text is reported first, then a new p0_2 is returned rather than thrown.
	 */
	public static p0_2 reportedError(String text) {
		ErrorReporter.report(text);
		return new p0_2();
	}

	/**
	 * The value is ignored and the exception carries no message.
	 */
	public static ClassCastException classCast(Object value) {
		return new ClassCastException();
	}

	public static String appendInt(int number, String prefix) {
		return new StringBuilder(prefix).append(number).toString();
	}

	public static String insertInt(int number, String prefix, String suffix) {
		return new StringBuilder(prefix).append(number).append(suffix).toString();
	}

	public static String appendLong(String prefix, long number) {
		return new StringBuilder(prefix).append(number).toString();
	}

	public static String concat(String prefix, String suffix) {
		return new StringBuilder(prefix).append(suffix).toString();
	}

	public static String concat3(String prefix, String second, String suffix) {
		return new StringBuilder(prefix).append(second).append(suffix).toString();
	}

	public static String finishWithInt(StringBuilder builder, int number, String suffix) {
		builder.append(number);
		builder.append(suffix);
		return builder.toString();
	}

	public static String finishWithChar(StringBuilder builder, String text, char c) {
		builder.append(text);
		builder.append(c);
		return builder.toString();
	}

	/**
	 * The group must be started before apply, so the block runs inside that group.
	 */
	public static void enterAndApply(int group, ComposerImpl composer, int slotId, UpdateBlock block) {
		composer.startGroup(group);
		composer.apply(slotId, block);
	}

	/**
	 * The update runs on the first composer and only then is the second composer completed; the
	 * two may be the same instance.
	 */
	public static void updateAndComplete(int slotId, ComposerImpl composer, UpdateBlock block, ComposerImpl composer2, FinishBlock block2) {
		ComposerUtils.update(slotId, block, composer);
		ComposerUtils.complete(composer2, block2);
	}

	public static void appendColor(long value, String separator, StringBuilder builder) {
		builder.append((Object) ColorValue.describe(value));
		builder.append(separator);
	}

	public static void sendWrapped(Source source, Sink sink) {
		sink.accept(new SourceWrapper(source));
	}

	/**
	 * Null passes silently; any non-null element throws a ClassCastException with no message.
	 */
	public static void failIfNotNull(Object element) {
		if (element != null) {
			throw new ClassCastException();
		}
	}

	public static void applyValue(CanvasScope scope, long value) {
		scope.getSession().prepare();
		scope.apply(value);
	}

	/**
	 * Checks.check runs on the text first; the returned p0_2 is thrown by callers.
	 */
	public static p0_2 stateError(String text) {
		Checks.check(text);
		return new p0_2();
	}

	public static String plus(String prefix, String suffix) {
		return prefix + suffix;
	}
}

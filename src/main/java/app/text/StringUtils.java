/*
 * Static helpers with no shared state: sine and linear scaling arithmetic (normalizeScale does
 * SegmentedInterpolator's interpolation), one-step hash combiners, string and StringBuilder
 * concatenation, Gson and hex conversion, posting a push-state event, and two iterators that each
 * yield one fixed coroutine service instance.
 */
package app.text;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.core.Observable;
import com.brisarel.tag.watch.utils.event.PushStateEnum;
import com.brisarel.tag.watch.utils.event.PushStateEvent;

import app.network.callback.ApiConfig;

import java.util.Arrays;
import java.util.ServiceConfigurationError;

import kotlin.reflect.ByteUtils;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class StringUtils {
    public static double sineScaled(double angle, double scale, double offset) {
        // The angle is in radians: angle π/2, scale 2 and offset 1 give 3.
        double sin = Math.sin(angle);
        return (sin * scale) + offset;
    }

    public static float normalizeScale(float value, float origin, float scale, float offset) {
        // With value as end, origin as start, scale as t and offset as start, this is linear
        // interpolation: end 10, start 4 and t 0.5 give 7.
        return ((value - origin) * scale) + offset;
    }

    public static int hashDouble(double value, int seed, int multiplier) {
        // One hash-combining step: add the running seed, then multiply. Int overflow wraps
        // silently. Double.hashCode folds the 64-bit pattern into an int.
        return (Double.hashCode(value) + seed) * multiplier;
    }

    public static int hashInt(int value, int seed, int multiplier) {
        // Integer.hashCode returns the value itself, so hashInt(5, 0, 31) gives 155.
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    public static int hashLong(long value, int seed, int multiplier) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static int hashString(String str, int seed, int multiplier) {
        // A null string throws NullPointerException, since hashCode is called on it directly.
        return (str.hashCode() + seed) * multiplier;
    }

    public static String toJson(JsonObject json) {
        // A new Gson is made on each call, so nothing is kept between calls.
        return new Gson().toJson(json);
    }

    public static String bytes2Hex(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }

    public static String appendInt(String str, int value) {
        // A null str throws NullPointerException in the StringBuilder constructor, whereas
        // concatPair's + would produce "null" instead: appendInt("id", 7) gives "id7".
        return new StringBuilder(str).append(value).toString();
    }

    public static String concatIntString(String str, int value, String str2) {
        return new StringBuilder(str).append(value).append(str2).toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        // The fragment is appended through its toString.
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    public static String concatTriple(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char c) {
        // This mutates the caller's builder and returns its whole content, not only the appended
        // part.
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTagged(StringBuilder sb, String str) {
        // Whatever ApiConfig.prefix() returns is put before str in the caller's builder.
        sb.append(ApiConfig.prefix());
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        // Starting from an empty builder means a null str is appended as the text "null" rather
        // than throwing.
        return new StringBuilder().append(str);
    }

    public static StringBuilder buildInt(String str, int value, String str2) {
        return new StringBuilder(str).append(value).append(str2);
    }

    public static StringBuilder buildPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildTriple(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static java.util.Iterator loadMainDispatchers() {
        try {
            // Returns an iterator over one AndroidDispatcherFactory, the same shape a
            // ServiceLoader lookup returns. Any failure while building it is rethrown as
            // ServiceConfigurationError, the error ServiceLoader raises for a bad provider.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void postPushState(PushStateEnum pushStateEnum, String str, int value, Observable observable) {
        // Packs the three values into a PushStateEvent and posts it on the given observable.
        observable.post(new PushStateEvent(pushStateEnum, str, value));
    }

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static java.util.Iterator loadDispatchFactories() {
        try {
            // Same pattern as loadMainDispatchers, but it yields one AndroidExceptionPreHandler as
            // a CoroutineExceptionHandler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}

package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.DispatchRunnable;
import app.billing.Dispatcher;
import app.billing.Message;
import app.billing.PurchaseRecord;
import app.parcel.ParcelableState;
import app.playback.MainLooperHolder;
import app.runtime.kotlin.ArrayIterator;
import app.runtime.kotlin.CallableReference;
import app.runtime.kotlin.JavaClassReference;
import app.runtime.kotlin.LambdaBase;
import app.runtime.kotlin.ReflectionFallback;
import app.runtime.kotlin.SingletonObject;
import app.runtime.kotlin.TypeIntrinsicsKt;
import app.settings.SettingsData;
import app.settings.TaggedWrapper;
import app.util.LazyMemoizingSupplier;
import app.util.MemoizingSupplier;
import app.util.Present;

import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.measurement.MeasurementSupplier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimePartsTest {

    static class Plus extends LambdaBase implements kotlin.jvm.functions.Function1<String, Integer> {
        Plus() {
            super(1);
        }

        public Integer invoke(String s) {
            return s.length();
        }
    }

    static class Ref extends CallableReference {
        Ref(boolean topLevel) {
            super(null, String.class, "length", "length()I", topLevel);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T roundTrip(Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    static <T> T parcelRoundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void settingsJsonParsesVersion3FallsBackOtherwiseAndWritesJson() throws Exception {
        TaggedWrapper parser = new TaggedWrapper(0, new com.google.firebase.crashlytics.internal.common.Clock());
        SettingsData v3 = parser.parseSettings(new JSONObject("{\"settings_version\":3,\"expires_at\":42,"
                + "\"session\":{\"max_custom_exception_events\":16},\"features\":{\"collect_anrs\":true},"
                + "\"on_demand_upload_rate_per_minute\":5}"));
        assertEquals(42L, v3.timestamp);
        assertEquals(16, v3.status.maxCustomExceptionEvents);
        assertTrue(v3.config.collectAnrs);
        assertEquals(5.0, v3.sampleRate, 0);
        assertEquals(3, v3.version);
        SettingsData other = parser.parseSettings(new JSONObject("{\"settings_version\":2,\"on_demand_upload_rate_per_minute\":5}"));
        assertEquals(10.0, other.sampleRate, 0);
        assertThrows(JSONException.class, () -> parser.parseSettings(new JSONObject("{}")));

        Map<String, Object> value = new LinkedHashMap<>();
        value.put("a", Arrays.asList(1, true));
        value.put("b", null);
        value.put("c", new StringBuilder("x"));
        Map<Class<?>, java.util.function.Function<Object, Object>> encoders = new LinkedHashMap<>();
        encoders.put(StringBuilder.class, o -> o.toString().toUpperCase());
        assertEquals("{\"a\":[1,true],\"c\":\"X\"}", new TaggedWrapper(0, new com.google.firebase.encoders.json.JsonEncoderOptions(null, false, true, encoders)).toJson(value));
        assertEquals("{\"a\":[1,true],\"b\":null,\"c\":\"X\"}", new TaggedWrapper(0, new com.google.firebase.encoders.json.JsonEncoderOptions(null, false, false, encoders)).toJson(value));
    }

    @Test
    public void kotlinRuntimeHelpers() throws Exception {
        ArrayIterator<String> iterator = new ArrayIterator<>(new String[] {"a"});
        assertEquals("a", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        assertEquals(1, iterator.index);
        assertThrows(UnsupportedOperationException.class, iterator::remove);

        assertEquals("Function1<java.lang.String, java.lang.Integer>", new Plus().toString());
        assertEquals(new ReflectionFallback(String.class), new Ref(true).createReflection());
        assertTrue(new Ref(false).createReflection() instanceof JavaClassReference);
        assertNull(((Ref) roundTrip(new Ref(true))).reflected);

        TypeIntrinsicsKt.checkFunctionArity(1, new Plus());
        TypeIntrinsicsKt.checkFunctionArity(2, null);
        ClassCastException error = assertThrows(ClassCastException.class, () -> TypeIntrinsicsKt.checkFunctionArity(2, new Plus()));
        assertEquals(Plus.class.getName() + " cannot be cast to kotlin.jvm.functions.Function2", error.getMessage());
        assertNotEquals(TypeIntrinsicsKt.class.getName(), error.getStackTrace()[0].getClassName());
        assertThrows(ClassCastException.class, () -> TypeIntrinsicsKt.checkFunctionArity(0, "not a function"));

        assertSame(SingletonObject.INSTANCE, roundTrip(SingletonObject.INSTANCE));
    }

    @Test
    public void suppliersRunTheirDelegateOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        MeasurementSupplier counting = calls::incrementAndGet;
        MemoizingSupplier memoizing = new MemoizingSupplier(counting);
        assertEquals(1, memoizing.get());
        assertEquals(1, memoizing.get());
        assertEquals("Suppliers.memoize(<supplier that returned 1>)", memoizing.toString());
        MemoizingSupplier copy = roundTrip(new MemoizingSupplier((MeasurementSupplier & Serializable) () -> "v"));
        assertEquals("v", copy.get());

        LazyMemoizingSupplier lazy = new LazyMemoizingSupplier(counting);
        assertEquals(2, lazy.get());
        assertEquals(2, lazy.get());
        assertSame(LazyMemoizingSupplier.ABSENT_SENTINEL, lazy.delegate);
        assertEquals(2, calls.get());

        assertEquals(new Present("x"), new Present("x"));
        assertEquals(new Present("x").hashCode(), new Present("x").hashCode());
        assertThrows(NullPointerException.class, () -> new Present(null).equals(new Present("x")));
    }

    @Test
    public void safeParcelRecordsReadBackEqual() {
        List<String> items = new ArrayList<>(Arrays.asList("sku1", "sku2"));
        PurchaseRecord record = new PurchaseRecord("order", "", "payload", 7L, "sig", 100L, 200L, "inapp", true, false,
                "title", 990000L, 2, true, false, null, 300L, items, "t1", null, "t3", true, 5L, 6, "label", 8, 9L,
                "note", null, 11L, 12);
        PurchaseRecord back = parcelRoundTrip(record, PurchaseRecord.CREATOR);
        assertNull(back.purchaseToken);
        assertNull(back.optionalFlag);
        assertEquals(Arrays.asList(record.orderId, record.sequence, record.purchaseTimeMillis, record.expiryTimeMillis,
                record.autoRenewing, record.items, record.extraText, record.extraTextTwo, record.extraCode, record.extraRank),
                Arrays.asList(back.orderId, back.sequence, back.purchaseTimeMillis, back.expiryTimeMillis,
                        back.autoRenewing, back.items, back.extraText, back.extraTextTwo, back.extraCode, back.extraRank));
        assertThrows(IllegalArgumentException.class, () -> new PurchaseRecord("", null, null, 0, null, 0, 0, null, false,
                false, null, 0, 0, false, false, null, 0, null, null, null, null, false, 0, 0, null, 0, 0, null, null, 0, 0));

        ParcelableState state = new ParcelableState(2, 9, "label", true);
        assertEquals(2, state.styleIndex);
        assertEquals(0, state.typeIndex);
        ParcelableState stateBack = parcelRoundTrip(state, ParcelableState.CREATOR);
        assertEquals(Arrays.asList(true, "label", 2, 0),
                Arrays.asList(stateBack.enabled, stateBack.label, stateBack.styleIndex, stateBack.typeIndex));

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        ll back2 = parcelRoundTrip(new ll("x", bundle), ll.CREATOR);
        assertEquals("x", back2.X);
        assertEquals("v", back2.Y.getString("k"));
        assertNull(parcelRoundTrip(new ll(null, null), ll.CREATOR).Y);
    }

    @Test
    public void dispatchPreparesThenDispatchesOnItsDispatcher() {
        List<String> seen = new ArrayList<>();
        Message message = new Message("event", new Bundle());
        new DispatchRunnable(new Dispatcher() {
            public void prepare(Message m) {
                seen.add("prepare " + m.name);
            }

            public void dispatch(Message m, long time, boolean flag) {
                seen.add("dispatch " + m.name + " " + time + " " + flag);
            }
        }, message, 123L, true, 0).run();
        assertArrayEquals(new String[] {"prepare event", "dispatch event 123 true"}, seen.toArray());
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(null, message, 0, false, 0));
        assertSame(Looper.getMainLooper(), MainLooperHolder.INSTANCE.handler.getLooper());
    }
}

/*
 * Coroutine body that syncs a queue held in Compose state with a new track list while keeping
 * stable keys. It reads the current QueueUiItem list, compares its tracks with the incoming list,
 * and rebuilds the list only when they differ. Existing keys are reused per track id in their
 * queue order, and only tracks without a spare key get a fresh random key.
 */
package app.ui.screens2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import app.util.collections.CollectionsKt2;
import app.util.collections.MapUtil;
import com.example.spotifyclone.model.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class QueueIdAssigner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $tracks;
    public final MutableState $queueState;

    public QueueIdAssigner(List list, MutableState mutableState, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, continuation);
        this.$tracks = list;
        this.$queueState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that carries the same captured tracks and state but a
        // new continuation.
        return new QueueIdAssigner(this.$tracks, this.$queueState, continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        QueueIdAssigner queueIdAssigner = (QueueIdAssigner) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly and its result is ignored. The body never suspends, so
        // all the work finishes before invoke returns Unit.
        queueIdAssigner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any state is read.
        ResultKt.throwOnFailure(obj);
        MutableState list = this.$queueState;
        List list2 = (List) list.getValue();
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(((QueueUiItem) it.next()).track);
        }
        List list3 = this.$tracks;
        // ArrayList.equals compares size, order and each Track's equals. If the tracks already
        // match, nothing is written, so the state keeps the same list instance.
        if (!arrayList.equals(list3)) {
            // Reuse the keys of tracks already queued; only new entries get a fresh key
            Iterable iterable = (Iterable) ((List) list.getValue());
            // Groups existing items by track id in first-seen order. A track queued twice keeps
            // both of its items, in queue order.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                String id = ((QueueUiItem) next).track.getId();
                Object group = linkedHashMap.get(id);
                if (group == null) {
                    group = new ArrayList();
                    linkedHashMap.put(id, group);
                }
                ((List) group).add(next);
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapUtil.mapCapacity(linkedHashMap.size()));
            Iterator it3 = linkedHashMap.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry entry = (Map.Entry) it3.next();
                Object key = entry.getKey();
                Iterable iterable2 = (Iterable) entry.getValue();
                ArrayList arrayList3 = new ArrayList(CollectionsKt2.collectionSizeOrDefault(iterable2, 10));
                Iterator it4 = iterable2.iterator();
                while (it4.hasNext()) {
                    arrayList3.add(((QueueUiItem) it4.next()).key);
                }
                // Each id maps to a mutable list of keys, because the matching step below removes
                // keys as it hands them out.
                linkedHashMap2.put(key, CollectionsKt.toMutableList(arrayList3));
            }
            ArrayList arrayList4 = new ArrayList(CollectionsKt2.collectionSizeOrDefault(list3, 10));
            Iterator it5 = list3.iterator();
            while (it5.hasNext()) {
                Track track = (Track) it5.next();
                List list4 = (List) linkedHashMap2.get(track.getId());
                // Example: if the queue holds a with k1, b with k2 and a with k3, and the tracks
                // are a, a, c, then the first a gets k1, the second a gets k3 and c gets
                // "queue_c_" plus a random UUID. The key k2 is dropped along with b.
                String str = list4 == null || list4.isEmpty() ? "queue_" + track.getId() + "_" + UUID.randomUUID() : (String) list4.remove(0);
                arrayList4.add(new QueueUiItem(str, track));
            }
            // The whole list is replaced in one write, so readers of the state see either the old
            // queue or the new one, never a mix.
            list.setValue(arrayList4);
        }
        return Unit.INSTANCE;
    }
}

// Stand-in for the app maker's rxbuslib RxBus, written for this project: an event bus on RxJava 1.
// post(obj, tag) sends an event; a registered object's @RxBusReact methods are called with each
// event whose tag equals theirs and whose object is an instance of their clazz.
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<RxBusEvent, RxBusEvent> bus = new SerializedSubject<>(PublishSubject.<RxBusEvent>create());
    private final Map<Object, List<Subscription>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object obj, String tag) {
        bus.onNext(new RxBusEvent(obj, tag));
    }

    /**
     * Every posted event, for callers that filter and schedule them themselves.
     */
    public Observable<RxBusEvent> getObservable() {
        return bus;
    }

    /**
     * Sync: the methods are called on the posting thread, during post.
     */
    public void register(Object target) {
        register(target, false);
    }

    /**
     * @param async false (Sync): the methods are called on the posting thread, during post;
     *              true (Async): they are called later on the main thread
     */
    public synchronized void register(Object target, boolean async) {
        if (target == null || subscriptions.containsKey(target)) {
            return;
        }
        List<Subscription> list = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                RxBusReact react = method.getAnnotation(RxBusReact.class);
                if (react != null && method.getParameterTypes().length == 1) {
                    list.add(subscribe(target, method, react, async));
                }
            }
        }
        subscriptions.put(target, list);
    }

    public synchronized void unregister(Object target) {
        List<Subscription> list = subscriptions.remove(target);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }

    private Subscription subscribe(final Object target, final Method method, final RxBusReact react, boolean async) {
        method.setAccessible(true);
        Observable<RxBusEvent> events = bus.filter(new Func1<RxBusEvent, Boolean>() {
            @Override
            public Boolean call(RxBusEvent event) {
                return react.tag().equals(event.getTag()) && react.clazz().isInstance(event.getObj());
            }
        });
        if (async) {
            events = events.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
        }
        return events.subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                // A failing method is reported and stays registered for later events.
                try {
                    method.invoke(target, event.getObj());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                }
            }
        });
    }
}

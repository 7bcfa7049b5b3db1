package app.util.queue;

import io.reactivex.functions.Predicate;

public class LinkedArrayQueue<T> {
    public final Object[] head;
    public Object[] tail;
    public int offset;

    public LinkedArrayQueue(int i) {
        this.head = new Object[i + 1];
        this.tail = this.head;
    }

    // each array holds four items; slot 4 links to the next array
    public void add(T t) {
        int i = this.offset;
        if (i == 4) {
            Object[] array = new Object[5];
            this.tail[4] = array;
            this.tail = array;
            i = 0;
        }
        this.tail[i] = t;
        this.offset = i + 1;
    }


    public void forEachWhile(ItemPredicate<? super T> predicate) {
        Object[] array = this.head;
        while (array != null) {
            for (int i = 0; i < 4; i++) {
                Object obj = array[i];
                // stops at the end of the items or where the predicate says so
                if (obj == null || predicate.test((T) obj)) {
                    return;
                }
            }
            array = (Object[]) array[4];
        }
    }

    public interface ItemPredicate<T> extends Predicate<T> {
        @Override
        boolean test(T object);
    }
}

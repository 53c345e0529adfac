/*
 * Keeps the array's elements in value, with size counting the used slots. Each add method calls
 * resize to allocate a new array of length size plus the change and copy the old contents into it.
 * addElement then writes each element at value[size] and advances size. Removal finds an index
 * with an equals-based search, shifts the later elements left with arraycopy, then shrinks the
 * array by one. hasChildren is true when any counted element is itself a JsonObject.
 */
package top.norretor.proc.json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An array json object impl, storing its elements in sequence in {@link #value}.
 */
public class ArrayJsonObject extends AbstractJsonObject<Object[]> {

    private ArrayJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        super(type, name, parent, true);
        this.value = new Object[0];
    }

    public ArrayJsonObject(String name) {
        this(JsonPropertiesLoader.Type.ARRAY, name, null);
    }

    public ArrayJsonObject(String name, AbstractJsonObject<?> parent) {
        this(JsonPropertiesLoader.Type.ARRAY, name, parent);
    }

    public ArrayJsonObject(String name, AbstractJsonObject<?> parent, Object[] value) {
        this(JsonPropertiesLoader.Type.ARRAY, name, parent);
        this.value = value;
        // The passed array itself becomes value, so size counts all of its slots.
        this.size = value.length;
    }


    protected int size = 0;//number of element in the array.


    protected final void resize(int dSize) {
        final Object[] cpy = value;
        // The new length is size + dSize, and min(old length, new length) entries are copied. For
        // example, size 3 and dSize 2 give length 5 with 3 entries copied, while dSize -1 drops
        // the last slot.
        this.value = new Object[size + dSize];
        if (cpy != null)
            System.arraycopy(cpy, 0, this.value, 0, Math.min(cpy.length, size + dSize));
    }

    /**
     * Callers must resize first, because this writes at value[size] without growing.
     */
    protected final void addElement(Object o) {
        value[size++] = o;
    }

    protected final int indexOf(Object o) {
        for (int i = 0; i < size; i++) {
            final Object e = value[i];
            // A null argument matches only null elements. Any other argument is compared with
            // equals.
            if (e == o || e != null && e.equals(o))
                return i;
        }

        return -1;
    }

    protected final int removeElement(Object o) {
        final int index = indexOf(o);
        if (index != -1)
            removeElementAt(index);

        return index;
    }

    protected final void removeElementAt(int index) {
        // For size 4 and index 1, this copies the 2 elements at 2..3 down to 1..2. resize(-1) then
        // cuts off the now duplicated last slot before size is decremented.
        System.arraycopy(value, index + 1, value, index, size - index - 1);
        resize(-1);
        size--;
    }

    @Override
    public boolean hasChildren() {
        return Arrays.stream(value, 0, size).anyMatch(JsonObject.class::isInstance);
    }

    public final int size() {
        return size;
    }

    public void add(Object o) {
        resize(1);
        addElement(o);
    }

    public void addAll(ArrayJsonObject a) {
        resize(a.size);

        for (Object o : a.value)
            addElement(o);
    }

    public void addAll(Object... objs) {
        resize(objs.length);
        for (Object obj : objs)
            addElement(obj);
    }

    public void addAll(Collection<Object> c) {
        resize(c.size());
        c.forEach(this::addElement);
    }

    public boolean remove(Object o) {
        return removeElement(o) != -1;
    }

    public boolean remove(int index) {
        removeElementAt(index);
        return true;
    }

    public List<Object> toList() {
        // Arrays.asList keeps null elements. The ArrayList copy is mutable.
        return new ArrayList<>(Arrays.asList(value));
    }
}

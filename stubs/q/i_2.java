// Stand-in for AndroidX SimpleArrayMap: a map kept in arrays (e hashes, f keys and values interleaved, g size).
package q;

import java.util.Arrays;
import java.util.Objects;

public class i_2<K, V> {
    public int[] e = new int[0];
    public Object[] f = new Object[0];
    public int g;

    private int indexOf(Object key) {
        int hash = Objects.hashCode(key);
        for (int i = 0; i < g; i++) {
            if (e[i] == hash && Objects.equals(f[2 * i], key)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int i = indexOf(key);
        return i < 0 ? null : (V) f[2 * i + 1];
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        int i = indexOf(key);
        if (i >= 0) {
            V old = (V) f[2 * i + 1];
            f[2 * i + 1] = value;
            return old;
        }
        if (g == e.length) {
            e = Arrays.copyOf(e, g * 2 + 4);
            f = Arrays.copyOf(f, e.length * 2);
        }
        e[g] = Objects.hashCode(key);
        f[2 * g] = key;
        f[2 * g + 1] = value;
        g++;
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof i_2)) {
            return false;
        }
        i_2<?, ?> other = (i_2<?, ?>) object;
        if (g != other.g) {
            return false;
        }
        for (int i = 0; i < g; i++) {
            int j = other.indexOf(f[2 * i]);
            if (j < 0 || !Objects.equals(f[2 * i + 1], other.f[2 * j + 1])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < g; i++) {
            result += Objects.hashCode(f[2 * i + 1]) ^ e[i];
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < g; i++) {
            sb.append(i > 0 ? ", " : "").append(f[2 * i] == this ? "(this Map)" : f[2 * i])
                    .append('=').append(f[2 * i + 1] == this ? "(this Map)" : f[2 * i + 1]);
        }
        return sb.append('}').toString();
    }
}

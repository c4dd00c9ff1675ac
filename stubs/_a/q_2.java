// Stand-in for the shrunk Play services Objects.ToStringHelper: text like Token{token=abc}.
package _a;

import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    private final Object instance;
    private final List<String> fields = new ArrayList<>();

    public q_2(Object instance) {
        this.instance = instance;
    }

    public q_2 a(String name, Object value) {
        fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return instance.getClass().getSimpleName() + '{' + String.join(", ", fields) + '}';
    }
}

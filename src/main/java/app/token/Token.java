/*
 * Wraps one string with value-based equality: two tokens are equal when their strings are equal,
 * including when both are null. hashCode derives from that same field, so equal tokens hash alike.
 */
package app.token;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Objects.ToStringHelper;

import java.util.Arrays;

public class Token {

    public String token;

    public Token(String token) {
        this.token = token;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{token});
    }

    public boolean equals(Object o) {
        if (!(o instanceof Token)) return false;
        Token other = (Token)o;
        return Objects.equal(this.token, other.token);
    }

    public String toString() {
        ToStringHelper helper = Objects.toStringHelper(this);

        helper.add("token", this.token);

        return helper.toString();
    }

}

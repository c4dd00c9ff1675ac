package app.token;

import U.O_2;

import _a.q_2;

import java.util.Arrays;

/**
 * Equality and hashCode depend only on the token string, which keeps them consistent for use as
 * map keys.
 */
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
        return O_2.b((Object) this.token, (Object) other.token);
    }

    public String toString() {
        q_2 helper = O_2.b(this);

        helper.a("token", this.token);

        return helper.toString();
    }

}

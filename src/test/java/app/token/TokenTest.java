/*
 * Checks that Token equality, hash code and toString follow the wrapped string, and that a Token
 * does not equal the plain string it holds.
 */
package app.token;

import static org.junit.Assert.*;

import org.junit.Test;

public class TokenTest {
    @Test
    public void equalityHashAndTextFollowTheTokenString() {
        assertEquals(new Token("abc"), new Token("abc"));
        assertEquals(new Token("abc").hashCode(), new Token("abc").hashCode());
        assertNotEquals(new Token("abc"), new Token("abd"));
        assertNotEquals(new Token("abc"), "abc");
        assertEquals("Token{token=abc}", new Token("abc").toString());
    }
}

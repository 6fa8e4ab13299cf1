/*
 * Gives empty bodies to the s2h methods b, g, a, f and c, so a subclass overrides only the ones it
 * needs. The three that take a u2h ignore it.
 */
package unnamed;

public abstract class a3h implements s2h {
    @Override
    public void b() {
    }

    @Override
    public void g(u2h error) {
    }

    @Override
    public void a(u2h error) {
    }

    @Override
    public void f() {
    }

    @Override
    public void c(u2h error) {
    }
}

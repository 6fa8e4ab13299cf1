/*
 * Singleton function reference to Member.isSynthetic. invoke null-checks its argument, which must
 * be a java.lang.reflect.Member, and returns the answer boxed as a Boolean.
 */
package unnamed;

import java.lang.reflect.Member;

import kotlin.jvm.functions.Function1;

public final class SyntheticMemberFilter extends ReflectiveBinding2 implements Function1 {
    public static final SyntheticMemberFilter IS_SYNTHETIC = new SyntheticMemberFilter(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }

    public SyntheticMemberFilter(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

// Stand-in for emoji2's init callback (build name h_2): a() runs on success.
package androidx.emoji2.text;

public abstract class h_2 {
    public abstract void a();
}

package app.listeners;

public class ForgetAnswerDismissListener implements d.a.b.i_2.j_2 {
    public final ForgetPasscodeClickListener owner;

    public ForgetAnswerDismissListener(ForgetPasscodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.a.b.i_2 dialog, d.a.b.b_2 which) {
        owner.activity.finish();
    }
}

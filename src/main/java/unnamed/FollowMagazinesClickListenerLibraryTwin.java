package unnamed;

// Library twin: the constructor of FollowMagazinesClickListener that the Zendesk
// support cells (SupportUtilsLibraryMembers, itself a twin) build it with, moved word for word.
public final class FollowMagazinesClickListenerLibraryTwin {
    public final int type;

    public FollowMagazinesClickListenerLibraryTwin(FooterHost host) {
        this.type = 2;
    }

}

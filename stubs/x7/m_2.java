package x7;

/** Stand-in for the outside interface that FragmentHolder implements; no member of it is called. */
public interface m_2 {
}

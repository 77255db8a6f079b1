package u3;

// An audio device; each kind of device is a class of its own.
public class i_2 {
}

package callbacks;

/** The data the guide grid shows (schedule.EpgData). */
public interface EpgSource {
}

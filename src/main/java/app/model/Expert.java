package app.model;

import java.util.List;

/**
 * A college expert (lecturer) with their lectures.
 */
public class Expert {
    public String cover;
    public String name;
    public String position;
    public String achievement;
    public List<VideoInfo> lectures;
}

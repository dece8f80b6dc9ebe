// Stands in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegCommandList: an ffmpeg command line, which
// starts with the program and -y (overwrite the output, as nobody can answer ffmpeg's prompt).
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

public class RxFFmpegCommandList {
    private final List<String> args = new ArrayList<>();

    public RxFFmpegCommandList() {
        args.add("ffmpeg");
        args.add("-y");
    }

    public RxFFmpegCommandList append(String arg) {
        args.add(arg);
        return this;
    }

    public String[] build() {
        return args.toArray(new String[0]);
    }
}

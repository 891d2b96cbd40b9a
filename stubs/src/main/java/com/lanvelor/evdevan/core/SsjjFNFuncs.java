/*
 * Stand-in for the functions the game SDK serves through invoke, answering from their input and
 * a small state, with no network:
 * - voice server: uploadVoice keeps a copy of the file in the app's files dir under a new vcode,
 *   downloadVoice copies that vcode's file to savePath; pcmToMp3/pcmToMp3Adv really encode the
 *   16-bit PCM to MP3, handed on to jump3r;
 * - image server: uploadImage keeps a copy and answers its url, checkImage answers a state for a
 *   kept url; camera (a device) writes a plain JPEG; the gallery answers the newest picture in
 *   the device's picture folders; pickImageFromCrop really crops and scales;
 * - share server: the share links made from SsjjFNLang.URL_FNAPI, the function and the params
 *   (keys only the real server fills, iconurl, title and desc, stay unset);
 * - ads: none is loaded unless a test loads one (SsjjEVDEVAN.loadTestVideoAd).
 * Every answer is code 0 with the keys the callers read, or 1 with a message.
 */
package com.lanvelor.evdevan.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.lanvelor.evdevan.core.entity.SsjjFNParameters;
import com.lanvelor.evdevan.lang.SsjjFNLang;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

class SsjjFNFuncs {

    private static final List<String> FUNCS = Arrays.asList("uploadVoice", "downloadVoice", "pcmToMp3", "pcmToMp3Adv",
            "uploadImage", "checkImage", "pickImageFromCamera", "pickImageFromLocal", "pickImageFromCrop",
            "getShareUrl", "getInviteUrl", "getPuzzleUrl", "getShareData", "getSharePriceConfig", "opSharePrice",
            "fnadv_hasLoadedVideo", "fnadv_showVideoAD");

    static boolean videoLoaded = false;
    private static final Map<String, File> images = new HashMap<String, File>();

    static boolean isSurport(String func) {
        return FUNCS.contains(func);
    }

    static void answer(SsjjFNListener listener, int code, String msg, SsjjFNParams data) {
        if (listener != null) {
            listener.onCallback(code, msg, data == null ? new SsjjFNParams() : data);
        }
    }

    /** The first of names that params lacks or holds empty, else null. */
    private static String missing(SsjjFNParams params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value == null || value.length() == 0) {
                return name;
            }
        }
        return null;
    }

    static boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        if (!isSurport(func)) {
            answer(listener, 1, "不支持的功能: " + func, null);
            return false;
        }
        String[] required = required(func);
        String lack = missing(params, required);
        if (lack != null) {
            answer(listener, 1, "缺少参数: " + lack, null);
            return true;
        }
        SsjjFNParams data = new SsjjFNParams();
        try {
            String error = run(activity, func, params, data);
            if (error == null) {
                answer(listener, 0, "成功", data);
            } else {
                answer(listener, 1, error, null);
            }
        } catch (Exception e) {
            answer(listener, 1, e.toString(), null);
        }
        return true;
    }

    private static String[] required(String func) {
        if (func.equals("uploadVoice")) {
            return new String[] { "voicePath" };
        } else if (func.equals("downloadVoice")) {
            return new String[] { "vcode", "savePath" };
        } else if (func.startsWith("pcmToMp3")) {
            return new String[] { "voicePath", "outputPath", "channelCount", "sampleRate" };
        } else if (func.equals("uploadImage")) {
            return new String[] { "imagePath" };
        } else if (func.equals("checkImage")) {
            return new String[] { "imageUrl" };
        } else if (func.equals("pickImageFromCamera")) {
            return new String[] { "outputPath" };
        } else if (func.equals("pickImageFromCrop")) {
            return new String[] { "inputPath", "outputPath", "aspectW", "aspectH", "outputW", "outputH" };
        } else if (func.equals("getSharePriceConfig")) {
            return new String[] { "uid", "savePath" };
        } else if (func.startsWith("get") || func.equals("opSharePrice")) {
            return new String[] { "uid" };
        }
        return new String[0];
    }

    /** Fills data; returns null on success, else the failure's message. */
    private static String run(Activity activity, String func, SsjjFNParams params, SsjjFNParams data) throws Exception {
        if (func.equals("uploadVoice")) {
            File voice = new File(params.get("voicePath"));
            if (!voice.isFile()) {
                return "语音文件不存在: " + voice;
            }
            String vcode = "v" + Long.toString(System.nanoTime(), 36);
            copy(voice, voiceFile(activity, vcode));
            data.add("vcode", vcode);
        } else if (func.equals("downloadVoice")) {
            File kept = voiceFile(activity, params.get("vcode"));
            if (!kept.isFile()) {
                return "语音不存在: " + params.get("vcode");
            }
            copy(kept, new File(params.get("savePath")));
            data.add("vcode", params.get("vcode"));
        } else if (func.startsWith("pcmToMp3")) {
            File pcm = new File(params.get("voicePath"));
            if (!pcm.isFile()) {
                return "PCM文件不存在: " + pcm;
            }
            int channels = Integer.parseInt(params.get("channelCount"));
            int mode = Integer.parseInt(params.get("mode", channels == 1 ? "" + LameEncoder.CHANNEL_MODE_MONO
                    : "" + LameEncoder.CHANNEL_MODE_JOINT_STEREO));
            pcmToMp3(pcm, new File(params.get("outputPath")), channels, Integer.parseInt(params.get("sampleRate")),
                    Integer.parseInt(params.get("brate", "32")), mode,
                    Integer.parseInt(params.get("quality", "" + LameEncoder.QUALITY_MIDDLE)));
            data.add("outputPath", params.get("outputPath"));
        } else if (func.equals("uploadImage")) {
            File image = new File(params.get("imagePath"));
            if (!image.isFile()) {
                return "图片不存在: " + image;
            }
            String name = "i" + Long.toString(System.nanoTime(), 36) + ".jpg";
            File kept = new File(activity.getFilesDir(), "fnimage/" + name);
            copy(image, kept);
            String url = SsjjFNLang.concat(SsjjFNLang.URL_FNS, "image/" + name);
            images.put(url, kept);
            data.add("url", url);
        } else if (func.equals("checkImage")) {
            if (!images.containsKey(params.get("imageUrl"))) {
                return "未知的图片: " + params.get("imageUrl");
            }
            data.add("state", "1");
        } else if (func.equals("pickImageFromCamera")) {
            Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.rgb(90, 140, 200));
            save(shot, Bitmap.CompressFormat.JPEG, params.get("outputPath"));
            data.add("outputPath", params.get("outputPath"));
        } else if (func.equals("pickImageFromLocal")) {
            File newest = null;
            for (String dir : new String[] { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES }) {
                newest = newestImage(Environment.getExternalStoragePublicDirectory(dir), newest);
            }
            if (newest == null) {
                return "相册中没有图片";
            }
            data.add("outputPath", newest.getPath());
        } else if (func.equals("pickImageFromCrop")) {
            Bitmap input = BitmapFactory.decodeFile(params.get("inputPath"));
            if (input == null) {
                return "无法读取图片: " + params.get("inputPath");
            }
            save(crop(input, Integer.parseInt(params.get("aspectW")), Integer.parseInt(params.get("aspectH")),
                    Integer.parseInt(params.get("outputW")), Integer.parseInt(params.get("outputH"))),
                    Bitmap.CompressFormat.JPEG, params.get("outputPath"));
            data.add("outputPath", params.get("outputPath"));
        } else if (func.startsWith("get") || func.equals("opSharePrice")) {
            SsjjFNParameters query = new SsjjFNParameters();
            for (Map.Entry<String, Object> entry : params.values.entrySet()) {
                query.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            String page = SsjjFNLang.concat(SsjjFNLang.URL_FNAPI, "sdk/share/" + func + ".php");
            String url = page + "?uid=" + params.get("uid");
            data.add("url", url);
            data.add("qrdata", url);
            data.add("qrcode", url);
            data.add("fullurl", page + "?" + query.encode());
            if (func.equals("getSharePriceConfig")) {
                Bitmap image = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(240, 200, 80));
                save(image, Bitmap.CompressFormat.PNG, params.get("savePath"));
                data.add("savePath", params.get("savePath"));
            }
        } else if (func.equals("fnadv_hasLoadedVideo")) {
            if (!videoLoaded) {
                return "没有已加载的广告";
            }
        } else if (func.equals("fnadv_showVideoAD")) {
            if (!videoLoaded) {
                return "没有可播放的广告";
            }
            videoLoaded = false;
        }
        return null;
    }

    private static File voiceFile(Activity activity, String vcode) {
        return new File(activity.getFilesDir(), "fnvoice/" + vcode);
    }

    private static void copy(File from, File to) throws IOException {
        to.getAbsoluteFile().getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static void save(Bitmap bitmap, Bitmap.CompressFormat format, String path) throws IOException {
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(path);
        bitmap.compress(format, 90, out);
        out.close();
    }

    private static File newestImage(File dir, File newest) {
        File[] files = dir.listFiles();
        if (files == null) {
            return newest;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                newest = newestImage(file, newest);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }

    /** The largest centred aspectW:aspectH part of input, scaled to outputW x outputH. */
    private static Bitmap crop(Bitmap input, int aspectW, int aspectH, int outputW, int outputH) {
        int w = input.getWidth();
        int h = input.getHeight();
        if ((long) w * aspectH > (long) h * aspectW) {
            w = h * aspectW / aspectH;
        } else {
            h = w * aspectH / aspectW;
        }
        Bitmap part = Bitmap.createBitmap(input, (input.getWidth() - w) / 2, (input.getHeight() - h) / 2, w, h);
        return Bitmap.createScaledBitmap(part, outputW, outputH, true);
    }

    private static void pcmToMp3(File pcm, File mp3, int channels, int sampleRate, int kbps, int mode, int quality)
            throws IOException {
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, channels, true, false), kbps, mode, quality, false);
        mp3.getAbsoluteFile().getParentFile().mkdirs();
        InputStream in = new FileInputStream(pcm);
        OutputStream out = new FileOutputStream(mp3);
        byte[] input = new byte[encoder.getPCMBufferSize()];
        byte[] output = new byte[encoder.getMP3BufferSize()];
        int len;
        while ((len = in.read(input)) > 0) {
            out.write(output, 0, encoder.encodeBuffer(input, 0, len, output));
        }
        out.write(output, 0, encoder.encodeFinish(output));
        encoder.close();
        out.close();
        in.close();
    }
}

"""Part of the com.htc stand-in package's build: sets the package id in an APK's resources.arsc.

aapt writes 0x7f for every package; the phone loads com.htc at 0x02.
Usage: set_package_id.py APK ID
"""
import struct, sys, zipfile

apk, package_id = sys.argv[1], int(sys.argv[2], 0)
with zipfile.ZipFile(apk) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
with zipfile.ZipFile(apk, "w") as z:
    for info, data in entries:
        if info.filename == "resources.arsc":
            data = bytearray(data)
            offset = struct.unpack_from("<H", data, 2)[0]  # past the table header
            while offset < len(data):
                chunk_type, _, size = struct.unpack_from("<HHI", data, offset)
                if chunk_type == 0x0200:  # a package chunk: its id follows the chunk header
                    struct.pack_into("<I", data, offset + 8, package_id)
                offset += size
            data = bytes(data)
        z.writestr(info, data)
